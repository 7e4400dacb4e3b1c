package com.fendaren.utility;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Location updates from the best enabled provider. Each fix sets latitude, longitude and altitude
 * before it is handed on to the listener.
 */
public class osLocationManager implements LocationListener {

	public double latitude, longitude, altitude;
	public final Geocoder geocoder;
	LocationManager locationManager;
	String provider;
	LocationListener listener;

	public osLocationManager(Context context, Criteria criteria) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		provider = locationManager.getBestProvider(criteria, true);
		geocoder = new Geocoder(context);
	}

	public void StartWithListener(LocationListener listener, long minTime, float minDistance) {
		this.listener = listener;
		locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
	}

	public void Stop() {
		locationManager.removeUpdates(this);
	}

	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		altitude = location.getAltitude();
		listener.onLocationChanged(location);
	}

	/** The address lines found for latitude and longitude, joined, or "" when none is found. */
	public String GetAddress() {
		StringBuilder text = new StringBuilder();
		try {
			for (Address address : geocoder.getFromLocation(latitude, longitude, 1))
				for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
					text.append(text.length() > 0 ? ", " : "").append(address.getAddressLine(i));
		} catch (Exception e) {
			return "";
		}
		return text.toString();
	}
}
