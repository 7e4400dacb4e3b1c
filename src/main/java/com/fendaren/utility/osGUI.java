package com.fendaren.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class osGUI {

	/** Opens the market page of the given package. */
	public static void OpenMarketPage(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
