package com.fendaren.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that a layout can hold; setRotation turns it as it turns any View. */
public class osRotatableImageView extends ImageView {

	public osRotatableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
