package com.fendaren.tools_free;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Acceleration less the earth's gravity, so a device at rest reads about 0.
 */
public class VibrationMeterActivity extends SensorToolActivity {

	public VibrationMeterActivity() {
		super(R.layout.vibration_meter, R.id.lblVibrationMeter, Sensor.TYPE_ACCELEROMETER, "Vibration Meter");
	}

	String GetReading(SensorEvent event) {
		return String.format("%.2f m/s\u00b2", Length(event.values) - SensorManager.GRAVITY_EARTH);
	}
}
