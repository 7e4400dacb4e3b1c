package com.fendaren.tools_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

	@Test
	public void metalDetectorShowsFieldStrength() {
		Host.addSensors(2);
		MetalDetectorActivity activity = Robolectric.setupActivity(MetalDetectorActivity.class);
		Host.send(2, 30, 40, 120);
		assertEquals("Metal Detector\n130 \u00b5T", Host.text(activity, R.id.lblMetalDetector));
	}

	@Test
	public void vibrationMeterTakesGravityOff() {
		Host.addSensors(1);
		VibrationMeterActivity activity = Robolectric.setupActivity(VibrationMeterActivity.class);
		Host.send(1, 6, 8, 0);
		assertEquals("Vibration Meter\n0.19 m/s\u00b2", Host.text(activity, R.id.lblVibrationMeter));
	}

	@Test
	public void bubbleLevelShowsPitchAndRoll() {
		Host.addSensors(3);
		PitchRollActivity activity = Robolectric.setupActivity(PitchRollActivity.class);
		Host.send(3, 200, 12.5f, -3);
		assertEquals("Bubble Level\nPitch: 12.5\u00b0\nRoll: -3.0\u00b0", Host.text(activity, R.id.lblPitchRoll));
	}

	@Test
	public void protractorReadsTheTurnSinceSet() {
		Host.addSensors(3);
		MiterActivity activity = Robolectric.setupActivity(MiterActivity.class);
		Host.send(3, 0, 0, 10);
		Host.click(activity, "Set");
		Host.send(3, 0, 0, -20);
		assertEquals("Protractor\n30.0\u00b0", Host.text(activity, R.id.lblMiter));
	}

	@Test
	public void soundMeterShowsTheLevel() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
				Arrays.fill(samples, offset, offset + size, (short) -1000);
				return size;
			}
		});
		MainActivity.language.selectedLanguageIndex = 0;
		SoundMeterActivity activity = Robolectric.setupActivity(SoundMeterActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("Sound Meter\n60 dB", Host.text(activity, R.id.lblSoundMeter));
	}
}
