/*
 * Tests the reading of each single-value tool screen under Robolectric. The reading helper adds
 * the sensor type, builds the screen, sends one event and returns the label. The protractor and
 * sound meter tests drive their screens directly, through the Set tap and a fixed audio source.
 */
package com.fendaren.tools_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

	/**
	 * The sensor is added before setupActivity so the screen's onResume finds it.
	 */
	static String reading(Class<? extends SensorToolActivity> screen, int label, int type, float... values) {
		Host.addSensors(type);
		Activity activity = Robolectric.setupActivity(screen);
		Host.send(type, values);
		return Host.text(activity, label);
	}

	@Test
	public void metalDetectorShowsFieldStrength() {
		// The length is the square root of 900 + 1600 + 14400 = 16900, which is 130.
		assertEquals("Metal Detector\n130 \u00b5T", reading(MetalDetectorActivity.class, R.id.lblMetalDetector, Sensor.TYPE_MAGNETIC_FIELD, 30, 40, 120));
	}

	@Test
	public void vibrationMeterTakesGravityOff() {
		// The length of (6, 8, 0) is 10, and 10 − 9.80665 = 0.19335, which shows as 0.19.
		assertEquals("Vibration Meter\n0.19 m/s\u00b2", reading(VibrationMeterActivity.class, R.id.lblVibrationMeter, Sensor.TYPE_ACCELEROMETER, 6, 8, 0));
	}

	@Test
	public void bubbleLevelShowsPitchAndRoll() {
		// The azimuth of 200 is ignored, and only pitch and roll are shown.
		assertEquals("Bubble Level\nPitch: 12.5\u00b0\nRoll: -3.0\u00b0", reading(PitchRollActivity.class, R.id.lblPitchRoll, Sensor.TYPE_ORIENTATION, 200, 12.5f, -3));
	}

	@Test
	public void protractorReadsTheTurnSinceSet() {
		Host.addSensors(Sensor.TYPE_ORIENTATION);
		MiterActivity activity = Robolectric.setupActivity(MiterActivity.class);
		Host.send(Sensor.TYPE_ORIENTATION, 0, 0, 10);
		Host.click(activity, "Set");
		Host.send(Sensor.TYPE_ORIENTATION, 0, 0, -20);
		// Set stores a zero of 10, and a roll of −20 gives |−20 − 10| = 30.0.
		assertEquals("Protractor\n30.0\u00b0", Host.text(activity, R.id.lblMiter));
	}

	@Test
	public void soundMeterShowsTheLevel() {
		// Every read fills the buffer with −1000, so the rms is 1000 and 20·log10(1000) = 60 dB.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
				Arrays.fill(samples, offset, offset + size, (short) -1000);
				return size;
			}
		});
		SoundMeterActivity activity = Robolectric.setupActivity(SoundMeterActivity.class);
		// Advancing the clock by 200 ms runs the first posted read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("Sound Meter\n60 dB", Host.text(activity, R.id.lblSoundMeter));
	}
}
