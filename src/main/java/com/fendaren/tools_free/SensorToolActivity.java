package com.fendaren.tools_free;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendaren.utility.osSensor;

/**
 * A tool screen that shows its menu word and one sensor's reading in its label, listening while
 * it is in the foreground.
 */
public abstract class SensorToolActivity extends Activity implements SensorEventListener {

	osSensor sensor = null;
	final int layout, label, type;
	final String word;

	SensorToolActivity(int layout, int label, int type, String word) {
		this.layout = layout;
		this.label = label;
		this.type = type;
		this.word = word;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		// dismiss the keyguard while this screen is shown
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		sensor = new osSensor(getApplicationContext());
		sensor.SetSensorEventListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensor.Start(type);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensor.Stop();
	}

	public void onSensorChanged(SensorEvent event) {
		((TextView)findViewById(label)).setText(MainActivity.language.GetWord(word) + "\n" + GetReading(event));
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** The reading that the label shows for this event. */
	abstract String GetReading(SensorEvent event);

	/** Length of the event's vector of three values. */
	static double Length(float[] v) {
		return Math.sqrt(v[0]*v[0] + v[1]*v[1] + v[2]*v[2]);
	}
}
