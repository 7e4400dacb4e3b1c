/*
 * Measures the distance to an object and its height by sighting it through the camera in
 * landscape. The user enters the device height h, and btnStatus_Click steps status through 0, 1
 * and 2. sensorListener tracks angle B from the roll while status is 0 and angle A while it is 1.
 * In step 2 both angles are frozen, and the distance and height computed from h, A and B are
 * shown. The camera preview is driven by the surface callbacks, as in the compass screen, and the
 * orientation sensor follows onResume and onPause.
 */
package com.fendaren.tools_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.fendaren.utility.osSensor;

import java.io.IOException;

public class MeasureActivity extends Activity  implements SurfaceHolder.Callback, Camera.PictureCallback {
	
	
	double pitchCalibration =0, rollCalibration=0;    
	public void btnCalibration_Click(View v){
		// Afterwards the listener's angle becomes |roll - rollAtTap - 180|. Before any tap both
		// offsets are 0, so the angle is |roll - 90|; for example, a roll of 45 gives 45.
		pitchCalibration = -sensor.pitch_angle-90.0f;
		rollCalibration = -sensor.roll_angle-90.0f;		
	}
	/**
	 * Height in metres used as the base of both formulas; it is 1.4 until the user enters another
	 * value.
	 */
	double h = 1.4;
	/**
	 * Distance result, recomputed on every sensor event.
	 */
	double d = 0.0f;
    public void btnMeasureHeight_Click(View v){
    	LinearLayout layDialog = new LinearLayout(this);		
    	layDialog.setOrientation(LinearLayout.VERTICAL);
    	layDialog.setGravity(Gravity.CENTER);
    	layDialog.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	
    	final EditText txtValue = new EditText(this);
    	txtValue.setGravity(Gravity.CENTER);	  	
    	txtValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	// String.format uses the default locale, so the value may show a comma as decimal
    	// separator; the OK handler accepts either separator.
    	txtValue.setText(String.format("%.2f", h));
    	txtValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);    
	
    	layDialog.addView(txtValue);
    		
    	AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
	   	    popupBuilder.setTitle("Height");
	   	    popupBuilder.setCancelable(true);
	   	    popupBuilder.setView(layDialog);
	   	    	  
		   	 popupBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   		 public void onClick(DialogInterface dialog, int whichButton) {
		   			 try{
		   				 // "1,75" becomes 1.75. Text that still fails to parse, such as an empty
		   				 // field, leaves h unchanged because the exception is swallowed.
		   				 h = Double.parseDouble(txtValue.getText().toString().trim().replace(",","."));		   				 
		   			 }
		   			 catch(Exception ex){}
		   			 dialog.dismiss();
		   		}
		   	 });
	   	 
	   	 popupBuilder.show();    		
    }
	
	  // sensor manager
	osSensor sensor = null;
	
	boolean				previewFlag 	= true;
	SurfaceView 		surfaceView;
	SurfaceHolder 		surfaceHolder;
	Camera 				camera;
	LayoutInflater 		controlInflater = null;

	/**
	 * Angles in degrees kept between sensor events; each is frozen once status moves past the step
	 * that updates it.
	 */
	double A = 0, B = 0;
	/**
	 * Current measurement step; btnStatus_Click advances it and wraps it from 2 back to 0.
	 */
	int status = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.measure);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    
	    // dismiss the keyguard while this screen is shown
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	    
	      sensor = new osSensor(getApplicationContext());
	      sensor.Start(Sensor.TYPE_ORIENTATION);
	      sensor.SetSensorEventListener(sensorListener);


	    
	    
		getWindow().setFormat(PixelFormat.UNKNOWN);
		surfaceView = (SurfaceView)findViewById(R.id.swMeasure);		
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		 controlInflater = LayoutInflater.from(this);
		 View viewControl = controlInflater.inflate(R.layout.measure_control, null);
		 LayoutParams layoutParamsControl = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 this.addContentView(viewControl, layoutParamsControl);


	}
	@Override
	protected void onResume() {
		super.onResume();     
		((TextView)findViewById(R.id.btnStatus)).setText(MainActivity.language.GetWord("Set"));
		// starts again what onPause stopped; on the first resume it repeats onCreate's start
		sensor.Start(Sensor.TYPE_ORIENTATION);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensor.Stop();
	}
	
	private final SensorEventListener sensorListener = new SensorEventListener() {
      
        public void onSensorChanged(SensorEvent event) {        	
        	
          // status 0 records angle B, status 1 records angle A, status 2 shows the results
	      if(status ==1)
	   		  A = Math.abs(sensor.roll_angle+rollCalibration - 90); 
	      
    	  if(status ==0)
    		  B = Math.abs(sensor.roll_angle+rollCalibration - 90); 	 
	 
		
		// h2 = h·(tanA + tanB)/tanB = h·(1 + tanA/tanB); with h 1.4, A 45 and B 45 it gives 2.8.
		// When B is 0 the division by tan 0 yields Infinity, or NaN if A is also 0, and that value
		// is what the label shows.
		double h2 = h*(
				(Math.tan(Math.toRadians(A))+(Math.tan(Math.toRadians(B))
						))/
		 Math.tan(Math.toRadians(B)));
		// The distance comes from the same right triangle, where tan(90 - B) = d/h. So h 1.4 with
		// B 45 gives 1.4, and with B 30 gives about 2.42.
		d = h*Math.tan(Math.toRadians(90-B));
		

        ((TextView)findViewById(R.id.lblMeasureh)).setText(String.format("h\n%.1f m", h));  
        if(status ==0)
        	((TextView)findViewById(R.id.lblMeasureB)).setText(String.format("B\n%.1f\u00b0", B));
        if(status ==1)
        	((TextView)findViewById(R.id.lblMeasureA)).setText(String.format("A\n%.1f\u00b0", A));
        // Results are computed on every event but shown only in step 2; in the other steps the
        // result labels read "-".
        if(status ==2){
        	((TextView)findViewById(R.id.lblMeasured)).setText(String.format("%s\n%.1f m", MainActivity.language.GetWord("Distance"), d));
        	((TextView)findViewById(R.id.lblMeasureH)).setText(String.format("%s\n%.1f m", MainActivity.language.GetWord("Height"), h2));
        }
        else{
        	((TextView)findViewById(R.id.lblMeasured)).setText( "-" );
        	((TextView)findViewById(R.id.lblMeasureH)).setText( "-" );
        }
        
        }
      
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
	
	};

	
	/**
	 * Each tap advances the step. A tap in step 2 wraps to 0 and clears all four labels, so a new
	 * measurement starts again with B.
	 */
	public void btnStatus_Click(View v){
		status++;
		if(status>2){
			status = 0;
			((TextView)findViewById(R.id.lblMeasureA)).setText("-");
			((TextView)findViewById(R.id.lblMeasureB)).setText("-");
			((TextView)findViewById(R.id.lblMeasured)).setText("-");
			((TextView)findViewById(R.id.lblMeasureH)).setText("-");
			
		}
	}

	public void onPictureTaken(byte[] data, Camera camera) {

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Stops a running preview, then points the camera at the holder and starts it again;
		// nothing happens without an open camera.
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
		// Holds the camera until surfaceDestroyed releases it. Camera.open returns null without a
		// back-facing camera, and the null checks elsewhere handle that case.
		camera = Camera.open();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if(camera != null) {
			camera.stopPreview();
			camera.release();
		}
		// Clearing the field makes surfaceChanged skip the released camera.
		camera = null;
		previewFlag = false;
	}

	
	
}
