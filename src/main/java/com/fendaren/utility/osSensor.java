package com.fendaren.utility;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the device's sensors. An orientation event sets the three angles, in degrees, before
 * the event is handed on to the listener.
 */
public class osSensor implements SensorEventListener {

	public float azimuth_angle, pitch_angle, roll_angle;
	SensorManager sensorManager;
	SensorEventListener listener;

	public osSensor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/** type: one of Sensor.TYPE_ACCELEROMETER, TYPE_MAGNETIC_FIELD and TYPE_ORIENTATION. */
	public void Start(int type) {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_UI);
	}

	public void SetSensorEventListener(SensorEventListener listener) {
		this.listener = listener;
	}

	public void Stop() {
		sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			azimuth_angle = event.values[0];
			pitch_angle = event.values[1];
			roll_angle = event.values[2];
		}
		if (listener != null)
			listener.onSensorChanged(event);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
