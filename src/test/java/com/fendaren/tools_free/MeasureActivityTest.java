/*
 * Tests the measure screen under Robolectric. Orientation events, taps on the status button and
 * the height dialog drive it through its sighting steps. Each press of btnStatus moves to the next
 * step. After the second press the screen shows h, distance and height, and the third press clears
 * the readings. Other tests cover sensor registration across pause and resume, camera callbacks
 * with no camera, and parsing of the height text.
 */
package com.fendaren.tools_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Measure is started directly here: in the app it sits behind the purchase check. */
@RunWith(RobolectricTestRunner.class)
public class MeasureActivityTest {

	ActivityController<MeasureActivity> controller;
	MeasureActivity activity;

	@Before
	public void start() {
		// Only the orientation sensor is needed, and it must exist before the screen registers in
		// onResume.
		Host.addSensors(Sensor.TYPE_ORIENTATION);
		controller = Robolectric.buildActivity(MeasureActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void sightsBThenAAndShowsDistanceAndHeight() {
		// Before the first press, B follows the live roll angle.
		Host.send(Sensor.TYPE_ORIENTATION, 0, 0, 45);
		assertEquals("B\n45.0\u00b0", Host.text(activity, R.id.lblMeasureB));
		activity.findViewById(R.id.btnStatus).performClick();
		Host.send(Sensor.TYPE_ORIENTATION, 0, 0, 60);
		assertEquals("A\n30.0\u00b0", Host.text(activity, R.id.lblMeasureA));
		// Distance stays "-" until both angles have been sighted.
		assertEquals("-", Host.text(activity, R.id.lblMeasured));
		activity.findViewById(R.id.btnStatus).performClick();
		Host.send(Sensor.TYPE_ORIENTATION, 0, 0, 10);
		// After the second press, this event's roll of 10 leaves the results at 1.4 m for h and
		// distance and 2.2 m for height.
		assertEquals("h\n1.4 m", Host.text(activity, R.id.lblMeasureh));
		assertEquals("Distance\n1.4 m", Host.text(activity, R.id.lblMeasured));
		assertEquals("Height\n2.2 m", Host.text(activity, R.id.lblMeasureH));
		// A third press starts over and clears B and H to "-".
		activity.findViewById(R.id.btnStatus).performClick();
		assertEquals("-", Host.text(activity, R.id.lblMeasureB));
		assertEquals("-", Host.text(activity, R.id.lblMeasureH));
	}

	@Test
	public void leavingStopsTheSensorAndComingBackStartsIt() {
		controller.pause();
		// The screen's osSensor is the object registered with the SensorManager, so its absence
		// shows that onPause unregistered it.
		assertFalse(shadowOf(Host.sensors()).hasListener(activity.sensor));
		controller.resume();
		Host.send(Sensor.TYPE_ORIENTATION, 0, 0, 45);
		assertEquals("B\n45.0\u00b0", Host.text(activity, R.id.lblMeasureB));
	}

	/** camera stays null, as when Camera.open finds no back camera. */
	@Test
	public void screenWithoutCameraSurvivesItsSurface() {
		SurfaceHolder holder = activity.surfaceView.getHolder();
		activity.surfaceChanged(holder, 0, 640, 480);
		activity.surfaceDestroyed(holder);
	}

	void enterHeight(String text) {
		Host.click(activity, "Height");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the OK handler run before h is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void heightDialogTakesACommaAndKeepsHOnText() {
		// A comma is accepted as the decimal point: "1,6" sets h to 1.6.
		enterHeight("1,6");
		assertEquals(1.6, activity.h, 0);
		// Text that cannot be read as a number leaves h at its last value.
		enterHeight("abc");
		assertEquals(1.6, activity.h, 0);
	}
}
