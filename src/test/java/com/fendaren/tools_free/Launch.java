/*
 * Prints the main menu's visible text. It builds MainActivity through resume and then walks its
 * view tree depth-first, printing each TextView's text in child order.
 */
package com.fendaren.tools_free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher activity, MainActivity, and prints the text of every TextView on its screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		// Stopping after resume means that text set during the lifecycle has been applied before
		// printing.
		print(Robolectric.buildActivity(MainActivity.class).create().start().resume().get().getWindow().getDecorView());
	}

	/**
	 * A view that is both a TextView and a ViewGroup would print its own text first and then its
	 * children's.
	 */
	static void print(View view) {
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
