/*
 * Subclasses the platform ImageButton, adding only the two-argument constructor that layout
 * inflation calls.
 */
package com.jallania.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The layouts' image button.
 */
public class ImageButton extends android.widget.ImageButton {

	public ImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
