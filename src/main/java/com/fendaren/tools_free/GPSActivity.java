/*
 * Shows a satellite map that follows the device. osLocationManager calls GPSLocationListener on
 * each update, which writes the coordinates and a looked-up address to labels and animates the map
 * to the manager's position. Updates start in onCreate, stop in onPause and start again in
 * onResume.
 */
package com.fendaren.tools_free;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.fendaren.utility.osLocationManager;

public class GPSActivity extends MapActivity  {

    MapView mapView;  

    osLocationManager gps = null;
    
    GPSLocationListener listener = new GPSLocationListener();
    
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps);
        
	    // dismiss the keyguard while this screen is shown
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	    
        mapView = (MapView)findViewById(R.id.mapView);
        mapView.setSatellite(true);
        gps = new osLocationManager(this, new Criteria());
        gps.StartWithListener(listener,  1000, 1000);
        
    }

    /**
     * Location updates stop while the map is not in the foreground, and start again on return. On
     * the first resume this repeats onCreate's start, which changes nothing.
     */
    protected void onPause() {
        super.onPause();
        gps.Stop();
    }

    protected void onResume() {
        super.onResume();
        gps.StartWithListener(listener,  1000, 1000);
    }
	
	  /**
	   * MapActivity requires this method; returning false reports that no route is shown on the
	   * map.
	   */
	  protected boolean isRouteDisplayed()
	  {
	    return false;
	  }
	  
    public class GPSLocationListener implements LocationListener
    {
      
	      public void onLocationChanged(Location location)
	      {
	    	  ((TextView)findViewById(R.id.lblGPSLocation)).setText(String.format("%.6f", location.getLatitude())+"\u00b0, "+ String.format("%.6f", location.getLongitude())+"\u00b0 ("+String.format("%.0f", location.getAltitude())+" m)");
	    	  ((TextView)findViewById(R.id.lblGPSAddress)).setText(String.format("%s", gps.GetAddress()));	    	  
	    	 
	    	  
			  // GeoPoint takes whole microdegrees, so degrees are scaled by 1E6 and truncated,
			  // e.g. 48.8583701 becomes 48858370.
			  mapView.getController().animateTo(new GeoPoint((int)(gps.latitude * 1E6), (int)(gps.longitude* 1E6)));
	    		  
	      }
	
	      public void onProviderDisabled(String provider)
	      {}
	
		  public void onProviderEnabled(String provider)
	      {}

		  public void onStatusChanged(String provider, int status, Bundle extras)
	      {}      
      
      
    }
}
