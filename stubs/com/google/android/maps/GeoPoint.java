/* Stand-in for the Google Maps add-on, which no registry serves: it keeps what it is given and draws no map. */
package com.google.android.maps;

public class GeoPoint {

	public final int latitudeE6, longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
