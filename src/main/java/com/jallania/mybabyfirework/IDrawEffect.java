/*
 * Contract for per-frame effects and for the callback they fire at points around their rim.
 */
package com.jallania.mybabyfirework;

import android.graphics.Canvas;

interface IDrawEffect {
	boolean drawEffect(Canvas c);
	void onDestroy();

	/** 외부에 대한 콜백 인터페이스 */
	public interface Callback{
		public void onCompleteEffect(float startX,float startY,float currentCircleRSize);
	}


}
