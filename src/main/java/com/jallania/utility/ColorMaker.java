package com.jallania.utility;

import android.graphics.Color;

/**
 * Color helpers for the bevel drawables.
 */
public class ColorMaker {

	/**
	 * The color with its alpha set to alpha (0 to 1).
	 */
	public static int withAlpha(int color, float alpha) {
		return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * The color at percent of its brightness; alpha is kept.
	 */
	public static int withBrightness(int color, int percent) {
		return Color.argb(Color.alpha(color), Color.red(color) * percent / 100,
				Color.green(color) * percent / 100, Color.blue(color) * percent / 100);
	}
}
