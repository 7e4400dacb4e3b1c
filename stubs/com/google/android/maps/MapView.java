/* Stand-in for the Google Maps add-on, which no registry serves: it keeps what it is given and draws no map. */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	public boolean satellite;
	final MapController controller = new MapController();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSatellite(boolean satellite) {
		this.satellite = satellite;
	}

	public MapController getController() {
		return controller;
	}
}
