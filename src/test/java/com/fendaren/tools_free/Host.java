/*
 * Simulates the device and the user for the screen tests. It reaches the application's
 * SensorManager and LocationManager through Robolectric shadows and taps views found by their
 * text. Sensors must be added before a screen is built, so that its registration finds them.
 * Events and fixes then go to whatever listeners are registered at that moment.
 */
package com.fendaren.tools_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** What the device and the user do in the tests: sensors and their events, fixes, taps. */
class Host {

	/**
	 * The screens and the shadows use this same application-wide manager.
	 */
	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Adds the sensors of these types, before a screen starts. */
	static void addSensors(int... types) {
		for (int type : types)
			shadowOf(sensors()).addSensor(ShadowSensor.newInstance(type));
	}

	/**
	 * The event's sensor is the default sensor of the type, so it needs an earlier addSensors call
	 * for that type. Every registered listener receives the event.
	 */
	static void send(int type, float... values) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
	}

	static void fix(double latitude, double longitude, double altitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Running the main looper delivers the queued location callbacks before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// The first matching view is tapped. If nothing matches, get(0) throws
		// IndexOutOfBoundsException.
		views.get(0).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
