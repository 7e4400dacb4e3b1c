package com.fendaren.utility;

import java.util.Arrays;
import java.util.Locale;

/**
 * Words of the screens in the language the user picks. Each row of WORDS holds the English word
 * and its translation in each of LanguageNames, in that order.
 */
public class osLanguage {

	public static String[] LanguageNames = { "English", "Deutsch", "Türkçe" };
	static final String[] LanguageCodes = { "en", "de", "tr" };
	static final String[][] WORDS = {
		{ "Compass", "Kompass", "Pusula" },
		{ "Metal Detector", "Metalldetektor", "Metal Dedektörü" },
		{ "Bubble Level", "Wasserwaage", "Su Terazisi" },
		{ "Protractor", "Winkelmesser", "İletki" },
		{ "Measure", "Messen", "Ölçüm" },
		{ "Sound Meter", "Schallpegelmesser", "Ses Ölçer" },
		{ "Vibration Meter", "Vibrationsmesser", "Titreşim Ölçer" },
		{ "Warning", "Warnung", "Uyarı" },
		{ "Please buy Paid Version", "Bitte kaufen Sie die Vollversion", "Lütfen ücretli sürümü satın alın" },
		{ "Buy", "Kaufen", "Satın Al" },
		{ "Cancel", "Abbrechen", "İptal" },
		{ "Languages", "Sprachen", "Diller" },
		{ "Magnetic North", "Magnetischer Norden", "Manyetik Kuzey" },
		{ "Set", "Setzen", "Ayarla" },
		{ "Distance", "Entfernung", "Mesafe" },
		{ "Height", "Höhe", "Yükseklik" },
		{ "Pitch", "Neigung", "Eğim" },
		{ "Roll", "Querneigung", "Yatış" },
	};

	public int selectedLanguageIndex = 0;

	/** Picks the device's language where the list has it, else English. */
	public void SetDefaultLanguage() {
		selectedLanguageIndex = Math.max(0, Arrays.asList(LanguageCodes).indexOf(Locale.getDefault().getLanguage()));
	}

	/** The English word in the selected language, or the word itself where the table has none. */
	public String GetWord(String word) {
		for (String[] row : WORDS)
			if (row[0].equals(word))
				return row[selectedLanguageIndex];
		return word;
	}
}
