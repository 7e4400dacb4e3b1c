/*
 * Tests the GPS screen under Robolectric. A simulated fix must fill the location line, the address
 * line and the map centre. The tests also cover a fix that has no geocoded address, and check that
 * no fixes arrive while the screen is paused.
 */
package com.fendaren.tools_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;

import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GPSActivityTest {

	ActivityController<GPSActivity> controller;
	GPSActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(GPSActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void fixShowsLocationAddressAndMovesTheMap() {
		Address address = new Address(Locale.US);
		address.setAddressLine(0, "Champ de Mars");
		address.setAddressLine(1, "Paris");
		// With this list set, the geocoder returns the two lines, and GetAddress joins them with
		// ", ".
		shadowOf(activity.gps.geocoder).setFromLocation(Collections.singletonList(address));
		Host.fix(48.85837, 2.294481, 35);
		assertEquals("48.858370\u00b0, 2.294481\u00b0 (35 m)", Host.text(activity, R.id.lblGPSLocation));
		assertEquals("Champ de Mars, Paris", Host.text(activity, R.id.lblGPSAddress));
		// Degrees are scaled by a million: 48.85837 becomes 48858370.
		assertEquals(48858370, activity.mapView.getController().center.latitudeE6);
		assertEquals(2294481, activity.mapView.getController().center.longitudeE6);
	}

	@Test
	public void fixWithoutAddressLeavesTheAddressEmpty() {
		// No address is set, so GetAddress produces no lines and the label stays empty.
		Host.fix(1, 2, 3);
		assertEquals("", Host.text(activity, R.id.lblGPSAddress));
	}

	@Test
	public void leavingStopsFixesAndComingBackStartsThem() {
		controller.pause();
		Host.fix(1, 2, 3);
		// While paused, the fix does not reach the screen, so the label keeps its empty text.
		assertEquals("", Host.text(activity, R.id.lblGPSLocation));
		controller.resume();
		Host.fix(1, 2, 3);
		assertEquals("1.000000\u00b0, 2.000000\u00b0 (3 m)", Host.text(activity, R.id.lblGPSLocation));
	}
}
