package com.fendaren.tools_free;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Strength of the magnetic field. Near metal it rises above the earth's field of about 50 µT.
 */
public class MetalDetectorActivity extends SensorToolActivity {

	public MetalDetectorActivity() {
		super(R.layout.metal_detector, R.id.lblMetalDetector, Sensor.TYPE_MAGNETIC_FIELD, "Metal Detector");
	}

	String GetReading(SensorEvent event) {
		return String.format("%.0f \u00b5T", Length(event.values));
	}
}
