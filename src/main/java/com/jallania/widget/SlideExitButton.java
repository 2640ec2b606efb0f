package com.jallania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallania.utility.ActivityManager;

/**
 * Exit button that is dragged along its track: reaching the track's far end leaves lock task and
 * exits the activity, letting go earlier puts it back at the start. The arrow shows the way while
 * the button rests.
 */
public class SlideExitButton extends Button {
	private ActivityManager activity;
	private RelativeLayout track;
	private ImageView arrow;
	private float touchOffset;

	public SlideExitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void set(ActivityManager activity, RelativeLayout track, ImageView arrow) {
		this.activity = activity;
		this.track = track;
		this.arrow = arrow;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The far end: the button's right edge on the track's right edge.
		float end = track.getWidth() - getLeft() - getWidth();

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw coordinates, since the button itself moves under the finger.
			touchOffset = event.getRawX() - getTranslationX();
			arrow.setVisibility(INVISIBLE);
			break;
		case MotionEvent.ACTION_MOVE:
			float x = Math.max(0, Math.min(end, event.getRawX() - touchOffset));
			setTranslationX(x);
			if (x >= end) {
				activity.stopLockTask();
				activity.exit();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setTranslationX(0);
			arrow.setVisibility(VISIBLE);
			break;
		}
		return true;
	}
}
