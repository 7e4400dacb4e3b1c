/*
 * Shows a landscape compass screen. The live camera preview is drawn on a SurfaceView, with a
 * control layer from compass_control added on top. The osSensor passes orientation and magnetic
 * readings to sensorListener, which writes the azimuth to a degree label and rotates the compass
 * image, while the osLocationManager calls GPSLocationListener to show the position. Sensor and
 * location updates follow onResume and onPause. The camera follows the surface callbacks instead:
 * surfaceCreated opens it, surfaceChanged starts the preview and surfaceDestroyed releases it.
 * previewFlag records whether the preview is running and is shared by those callbacks and the
 * on/off button.
 */
package com.fendaren.tools_free;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.fendaren.utility.osLocationManager;
import com.fendaren.utility.osRotatableImageView;
import com.fendaren.utility.osSensor;

import java.io.IOException;

public class CompassActivity extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback {
	
	
	/**
	 * Offsets stored by btnCalibration_Click as the negated pitch and roll at the moment of the
	 * tap.
	 */
	double pitchCalibration =0, rollCalibration=0;    
	
	
	  // sensor manager
	osSensor sensor = null;
	
	/**
	 * True while the preview is held to be running; surfaceChanged, surfaceDestroyed and
	 * btnCameraOnOff_Click keep it in step with their stopPreview and startPreview calls.
	 */
	boolean				previewFlag 	= true;
	SurfaceView 		surfaceView;
	SurfaceHolder 		surfaceHolder;
	Camera 				camera;
	LayoutInflater 		controlInflater = null;
	
	osLocationManager gps = null;	
	GPSLocationListener listener = new GPSLocationListener();

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.compass);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    // dismiss the keyguard while this screen is shown
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	    
	    
	      // to display the compass's bearing between the north and the device's Y axis
	      sensor = new osSensor(getApplicationContext());	      	      
	      sensor.Start(Sensor.TYPE_ORIENTATION);
	      sensor.Start(Sensor.TYPE_MAGNETIC_FIELD);	      
	      sensor.SetSensorEventListener(sensorListener);

	      gps = new osLocationManager(getApplicationContext(), new Criteria());
	      gps.StartWithListener(listener, 1000, 100);


	    
		getWindow().setFormat(PixelFormat.UNKNOWN);
		surfaceView = (SurfaceView)findViewById(R.id.swCompass);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// SURFACE_TYPE_PUSH_BUFFERS is the surface type the old Camera API needs to draw its
		// preview on older Android releases.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


		
		 controlInflater = LayoutInflater.from(this);
		 View viewControl = controlInflater.inflate(R.layout.compass_control, null);
		 LayoutParams layoutParamsControl = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 // The control layout is added after the compass layout and fills the parent, so its
		 // buttons are drawn over the camera surface.
		 this.addContentView(viewControl, layoutParamsControl);

	}


	/**
	 * Only the sensor and location updates stop here; the camera is released in surfaceDestroyed
	 * when the surface goes away.
	 */
	protected void onPause() {
		super.onPause();      
		sensor.Stop();
		gps.Stop();
	}

	/**
	 * Starts again what onPause stopped. On the first resume this repeats onCreate's start, which
	 * changes nothing.
	 */
	protected void onResume() {
		super.onResume();
		sensor.Start(Sensor.TYPE_ORIENTATION);
		sensor.Start(Sensor.TYPE_MAGNETIC_FIELD);
		gps.StartWithListener(listener, 1000, 100);
	}


	private final SensorEventListener sensorListener = new SensorEventListener() {      
        @Override
		public void onSensorChanged(SensorEvent event) {        	
        	
          // angle between the magnetic north direction
          // 0-North, 90-East, 180-South, 270-West
			((TextView) findViewById(R.id.lblCompassAngle)).setText(String.format("%s : %d\u00b0", MainActivity.language.GetWord("Magnetic North"), (int)sensor.azimuth_angle));



	      // The azimuth is cast to whole degrees for both the label and the rotation, so 271.8
	      // shows and rotates as 271. The drawable is set again on every sensor event.
	      osRotatableImageView imgCompass = (osRotatableImageView)findViewById(R.id.imgCompass);
	      imgCompass.setRotation((int)sensor.azimuth_angle);
	      imgCompass.setImageDrawable(getResources().getDrawable(R.drawable.compass_transparent));
        }
      
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
	};

    public class GPSLocationListener implements LocationListener
    {
	      /**
	       * Ignores the Location argument and formats the manager's latitude, longitude and
	       * altitude fields, with six decimals for the angles and whole metres for the altitude.
	       */
	      public void onLocationChanged(Location location)
	      {
	    	((TextView)findViewById(R.id.lblCompassInfo)).setText(String.format("%.6f\u00b0, %.6f\u00b0 (%.0f m)", gps.latitude, gps.longitude, gps.altitude));	    	
	      }
	
	      public void onProviderDisabled(String provider) {}
	      public void onProviderEnabled(String provider)  {}
	      public void onStatusChanged(String provider, int status, Bundle extras) {}
    }
    
    public void onPictureTaken(byte[] data, Camera camera) {

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The preview is stopped before the display is set again, because the surface may have
		// changed size or format. With no camera open nothing happens, since Camera.open returns
		// null on a device without a back-facing camera.
		if(previewFlag && camera != null) {
			camera.stopPreview();
			previewFlag = false;
		}
		if(camera != null) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				previewFlag = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public void surfaceCreated(SurfaceHolder holder) {			
		// Camera.open takes the first back-facing camera, which stays held until surfaceDestroyed
		// releases it.
		camera = Camera.open();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if(camera != null) {
			camera.stopPreview();
			camera.release();
		}
		// Clearing the field lets the null checks in surfaceChanged and btnCameraOnOff_Click skip
		// a released camera.
		camera = null;
		previewFlag = false;
	}

	/**
	 * Toggles the preview and flips previewFlag; with no open camera it does nothing.
	 */
	public void btnCameraOnOff_Click(View v){
		if(camera == null)
			return;
		if(previewFlag)
			camera.stopPreview();
		else
			camera.startPreview();
		previewFlag = !previewFlag;
	}	

	public void btnCalibration_Click(View v){
		pitchCalibration = -sensor.pitch_angle;
		rollCalibration = -sensor.roll_angle;		
	}
	
	/**
	 * The tag is compared by reference with the literal "0". When it matches, the empty drawable
	 * is shown and the tag becomes "1"; otherwise bg_any is shown and the tag becomes "0".
	 */
	public void btnCompassCamera_Click(View v){
		RelativeLayout compassLayout = (RelativeLayout)findViewById(R.id.rlCompass);
		if(compassLayout.getTag()=="0"){
			compassLayout.setTag("1");
			compassLayout.setBackgroundResource(R.drawable.empty);
		}
		else{
			compassLayout.setTag("0");
			compassLayout.setBackgroundResource(R.drawable.bg_any);
		}
	}
	
}
