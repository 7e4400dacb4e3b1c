/*
 * Shows the device's pitch and roll angles in degrees under the Bubble Level word.
 */
package com.fendaren.tools_free;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Bubble level: the pitch and roll angles of the device.
 */
public class PitchRollActivity extends SensorToolActivity {

	public PitchRollActivity() {
		super(R.layout.pitch_roll, R.id.lblPitchRoll, Sensor.TYPE_ORIENTATION, "Bubble Level");
	}

	String GetReading(SensorEvent event) {
		// Both angles come from osSensor, which stores an orientation event's values before
		// forwarding it, so these are this event's values.
		return String.format("%s: %.1f\u00b0\n%s: %.1f\u00b0", MainActivity.language.GetWord("Pitch"), sensor.pitch_angle,
				MainActivity.language.GetWord("Roll"), sensor.roll_angle);
	}
}
