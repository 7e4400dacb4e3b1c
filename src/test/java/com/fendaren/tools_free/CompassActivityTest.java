/*
 * Tests the compass screen under Robolectric, driving it through Host. The tests send orientation
 * events and location fixes, call the camera surface callbacks directly and tap buttons by their
 * text. They check the heading label, the rose image's rotation, the info line, the preview state
 * and the background overlay.
 */
package com.fendaren.tools_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

	ActivityController<CompassActivity> controller;
	CompassActivity activity;

	@Before
	public void start() {
		// The sensors must exist before setup, because the screen registers for the default sensor
		// of each type when it resumes.
		Host.addSensors(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION);
		controller = Robolectric.buildActivity(CompassActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void headingTurnsTheRose() {
		// Azimuth is 90, pitch 5 and roll 10. Only the azimuth appears in the label, and it is
		// also used as the image rotation.
		Host.send(Sensor.TYPE_ORIENTATION, 90, 5, 10);
		assertEquals("Magnetic North : 90\u00b0", Host.text(activity, R.id.lblCompassAngle));
		assertEquals(90f, activity.findViewById(R.id.imgCompass).getRotation(), 0);
	}

	@Test
	public void headingAndFixUpdateAgainAfterLeavingAndComingBack() {
		// This runs the full leave-and-return lifecycle, so the later event and fix prove that the
		// sensor and location listeners were registered again.
		controller.pause().stop().restart().start().resume();
		Host.send(Sensor.TYPE_ORIENTATION, 90, 5, 10);
		// Latitude and longitude show with six decimals, and altitude shows in whole metres.
		Host.fix(48.85837, 2.294481, 35);
		assertEquals("Magnetic North : 90\u00b0", Host.text(activity, R.id.lblCompassAngle));
		assertEquals("48.858370\u00b0, 2.294481\u00b0 (35 m)", Host.text(activity, R.id.lblCompassInfo));
	}

	/** camera stays null, as when Camera.open finds no back camera. */
	@Test
	public void screenWithoutCameraSurvivesItsSurfaceAndTheButton() {
		// surfaceCreated is never called here, so the surface change and the Camera tap run with
		// no camera.
		SurfaceHolder holder = activity.surfaceView.getHolder();
		activity.surfaceChanged(holder, 0, 640, 480);
		Host.click(activity, "Camera");
		activity.surfaceDestroyed(holder);
	}

	@Test
	public void cameraButtonStopsAndStartsThePreview() {
		SurfaceHolder holder = activity.surfaceView.getHolder();
		// surfaceCreated comes first so the camera exists before shadowOf reads its preview state.
		activity.surfaceCreated(holder);
		activity.surfaceChanged(holder, 0, 640, 480);
		ShadowCamera camera = shadowOf(activity.camera);
		assertTrue(camera.isPreviewing());
		Host.click(activity, "Camera");
		assertFalse(camera.isPreviewing());
		// A second tap returns the preview to running, which shows the button toggles.
		Host.click(activity, "Camera");
		assertTrue(camera.isPreviewing());
	}

	@Test
	public void backgroundButtonSwitchesTheOverlay() {
		Host.click(activity, "Background");
		// The first tap sets bg_any, and the second sets empty.
		assertEquals(R.drawable.bg_any, shadowOf(activity.findViewById(R.id.rlCompass).getBackground()).getCreatedFromResId());
		Host.click(activity, "Background");
		assertEquals(R.drawable.empty, shadowOf(activity.findViewById(R.id.rlCompass).getBackground()).getCreatedFromResId());
	}

	@Test
	public void fixShowsInTheInfoLine() {
		Host.fix(48.85837, 2.294481, 35);
		assertEquals("48.858370\u00b0, 2.294481\u00b0 (35 m)", Host.text(activity, R.id.lblCompassInfo));
	}
}
