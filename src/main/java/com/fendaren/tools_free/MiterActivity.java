package com.fendaren.tools_free;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Protractor: the angle the device has turned, about its roll axis, since Set was pressed.
 */
public class MiterActivity extends SensorToolActivity {

	double zero = 0;

	public MiterActivity() {
		super(R.layout.miter, R.id.lblMiter, Sensor.TYPE_ORIENTATION, "Protractor");
	}

	@Override
	protected void onResume() {
		super.onResume();
		((TextView)findViewById(R.id.btnMiterSet)).setText(MainActivity.language.GetWord("Set"));
	}

	/** Keeps the current roll angle as the zero. */
	public void btnMiterSet_Click(View v) {
		zero = sensor.roll_angle;
	}

	String GetReading(SensorEvent event) {
		return String.format("%.1f\u00b0", Math.abs(sensor.roll_angle - zero));
	}
}
