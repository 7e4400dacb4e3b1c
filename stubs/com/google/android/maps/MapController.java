/* Stand-in for the Google Maps add-on, which no registry serves: it keeps what it is given and draws no map. */
package com.google.android.maps;

public class MapController {

	/** The point the map was last moved to. */
	public GeoPoint center;

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
