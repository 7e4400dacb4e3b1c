/*
 * Tests the main menu under Robolectric. It covers picking a language and keeping it across
 * starts, taking the device language on first start, each menu entry starting its screen, and
 * Measure opening a purchase dialog that leads to the market page. The language object is static,
 * so its index must be reset after every test.
 */
package com.fendaren.tools_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The language is static: later tests read their words in English. */
	@After
	public void backToEnglish() {
		// Without this reset, a Turkish choice made in one test would change the words that later
		// tests expect.
		MainActivity.language.selectedLanguageIndex = 0;
	}

	static MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void pickedLanguageIsSavedAndReadBack() {
		MainActivity activity = start();
		assertEquals("Compass", Host.text(activity, R.id.lblMenuCompass));
		Host.click(activity, "Languages");
		// Item 2 is Türkçe, the third entry in LanguageNames.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("Pusula", Host.text(activity, R.id.lblMenuCompass));
		assertEquals("Su Terazisi", Host.text(activity, R.id.lblMenuBubbleLevel));
		// Only the in-memory index is reset, so the Turkish word on a fresh start proves the
		// choice is saved and read back.
		MainActivity.language.selectedLanguageIndex = 0;
		assertEquals("Pusula", Host.text(start(), R.id.lblMenuCompass));
	}

	@Test
	@Config(qualifiers = "de")
	public void firstStartTakesDeviceLanguage() {
		assertEquals("Kompass", Host.text(start(), R.id.lblMenuCompass));
		// A value of 1 is Deutsch. The default of -1 would show that nothing was stored under this
		// key.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("UserDefaults", Context.MODE_PRIVATE).getInt("selectedLanguageIndex", -1));
	}

	@Test
	@Config(qualifiers = "fr")
	public void firstStartTakesEnglishForOtherLanguage() {
		// French is not among the language codes, so indexOf returns -1, and Math.max turns that
		// into 0, English.
		assertEquals("Compass", Host.text(start(), R.id.lblMenuCompass));
	}

	@Test
	public void menuEntriesStartTheirScreens() {
		MainActivity activity = start();
		int[] labels = { R.id.lblMenuCompass, R.id.lblMenuMetalDetector, R.id.lblMenuGPS, R.id.lblMenuBubbleLevel,
				R.id.lblMenuProtractor, R.id.lblMenuSoundMeter, R.id.lblMenuVibrationMeter };
		Class<?>[] screens = { CompassActivity.class, MetalDetectorActivity.class, GPSActivity.class, PitchRollActivity.class,
				MiterActivity.class, SoundMeterActivity.class, VibrationMeterActivity.class };
		// labels and screens are parallel arrays. Each click must queue exactly the intent for the
		// screen at the same index.
		for (int i = 0; i < labels.length; i++) {
			activity.findViewById(labels[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void measureShowsPurchaseDialog() {
		MainActivity activity = start();
		// Measure starts no screen. It shows a dialog titled with the Warning word.
		activity.findViewById(R.id.lblMenuMeasure).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Warning", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog's button handler before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The market page is for the package com.fendaren.tools.
		assertEquals("market://details?id=com.fendaren.tools", intent.getDataString());
	}
}
