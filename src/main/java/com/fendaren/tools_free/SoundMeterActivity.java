/*
 * Measures the microphone's sound level for display. onResume opens an 8000 Hz mono 16-bit
 * recording and schedules the reader, which fills the sample buffer, computes the level in dB,
 * writes the label and reschedules itself every 200 ms. onPause cancels the reader and then stops
 * and releases the recording.
 */
package com.fendaren.tools_free;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Sound level of the microphone, read every 200 ms, as 20·log10 of the samples' root mean square.
 */
public class SoundMeterActivity extends Activity {

	AudioRecord record;
	short[] samples = new short[1600];	// 200 ms at 8000 Hz
	final Handler handler = new Handler();

	final Runnable reader = new Runnable() {
		public void run() {
			// read may return fewer than 1600 samples, so only the first count entries are summed.
			int count = record.read(samples, 0, samples.length);
			double sum = 0;
			for (int i = 0; i < count; i++)
				sum += samples[i] * samples[i];
			// If count is zero or an error code, the sum stays 0 and the divisor becomes 1. The
			// floor of 1 keeps log10 at 0 dB rather than negative infinity. Example: every sample
			// at -1000 gives rms 1000, which shows as 60 dB.
			double rms = Math.max(Math.sqrt(sum / Math.max(count, 1)), 1);
			((TextView)findViewById(R.id.lblSoundMeter)).setText(String.format("%s\n%.0f dB", MainActivity.language.GetWord("Sound Meter"), 20 * Math.log10(rms)));
			handler.postDelayed(this, 200);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound_meter);
		// dismiss the keyguard while this screen is shown
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The buffer is at least 3200 bytes, because each 16-bit sample takes two bytes.
		int size = Math.max(AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), samples.length * 2);
		record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		record.startRecording();
		handler.postDelayed(reader, 200);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling the reader first keeps run from reading a record that has already been
		// released.
		handler.removeCallbacks(reader);
		record.stop();
		record.release();
	}
}
