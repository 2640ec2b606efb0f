/*
 * Gives a RelativeLayout a horizontal bevel background built from a pixel dimension resource and
 * two blue shades; both inflation constructors run this setup after the superclass constructor.
 */
package com.jallania.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jallania.mybabyfirework.R;
import com.jallania.utility.BevelPanelCreator;

public class BevelPanel extends RelativeLayout {
	
	public BevelPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
			
	public BevelPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		Resources res = getResources();
		int cph = res.getDimensionPixelSize(R.dimen.cph);
		// getDimensionPixelSize rounds the dimension to whole pixels, and parseColor turns each
		// six-digit hex string into an opaque color.
		setBackgroundDrawable(BevelPanelCreator.getHorizontalBitmapDrawable(cph, Color.parseColor("#469aff"), Color.parseColor("#1166cc")));
	}
}
