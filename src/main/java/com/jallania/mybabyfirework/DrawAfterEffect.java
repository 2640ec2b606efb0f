/*
 * Draws a burst of small white glow sprites that fly out from one point to a ring around it and
 * disappear when they arrive. The static init must run first, because it builds the shared sprite
 * bitmap, the additive paint and the base radius that every instance uses. Each drawEffect call
 * moves every circle one step, and the call returns true once all of them have arrived.
 */
package com.jallania.mybabyfirework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;

import com.jallania.utility.GoogleServiceManager;

import java.util.ArrayList;

public class DrawAfterEffect {

	private static Paint drawPaint;
	private static Bitmap bmp;
	static float defaultEffectSize;
	private float currentEffectSize;

	private ArrayList<Circle> circles;
	private ArrayList<Circle> removeCircles;

	
	public void onDestroy() {
		bmp.recycle();
	}


	final static float PI2 = 2 * (float)Math.PI;

	class Circle {
		Matrix matrix;

		float dx;
		float dy;
		float acc; // 각 객체별 다른값 사용

		float[] matrixValues;

		public Circle(float startX, float startY, float endX, float endY) {
			dx = endX;
			dy = endY;
			matrix = new Matrix();
			// Easing factor in [0.07, 0.30): the share of the remaining distance covered each
			// frame.
			acc = (float)Math.random()*0.23f+0.07f;
			float sc = (float)Math.random()*0.5f+0.5f;
			matrixValues = new float[] { sc, 0, startX, 0, sc, startY, 0, 0, 1 };
		}

		boolean render(Canvas canvas) {
			float acx = (dx - matrixValues[Matrix.MTRANS_X]);
			float acy = (dy - matrixValues[Matrix.MTRANS_Y]);
			// Arrival means within one pixel on both axes, because the easing step shrinks forever
			// and never lands exactly on the target.
			if (Math.abs(acx) < 1 && Math.abs(acy) < 1)
				return true; // 원 사라질 준비완료

			// Example: at 50 px with acc 0.1 a step moves 5 px and leaves 45, so about 38 frames
			// pass before the gap drops under one pixel.
			matrixValues[Matrix.MTRANS_X] += acx * acc;
			matrixValues[Matrix.MTRANS_Y] += acy * acc;
			
			// On about half of the frames the circle moves but is not drawn, which makes it
			// flicker.
			if(Math.random()<0.5)
				return false;
			
			matrix.setValues(matrixValues);
			try {
				canvas.drawBitmap(bmp, matrix, drawPaint);
			} catch (Exception e) {}
			return false;
		}
	}

	/**
	 * Builds the shared sprite: opaque white out to 45% of the radius, then a fade to transparent
	 * at the edge. ADD mode, set only on API 11 and later, makes overlapping sprites brighten.
	 */
	public static void init(int size,int circleSize) {
		defaultEffectSize = circleSize;
		float half = size / 2f;

		bmp = Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_4444);

		Paint p = new Paint();
		RadialGradient r = new RadialGradient(half,half, half, // 반지름
				new int[] { 0xFFFFFFFF,0xFFFFFFFF, 0x00FFFFFF }, new float[] { 0f,0.45f, 1f },
				Shader.TileMode.CLAMP);
		p.setShader(r);

		Canvas c = new Canvas(bmp);
		c.drawCircle(half,half, half, p);

		drawPaint = new Paint();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			drawPaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.ADD));
		}
	}



	/**
	 * Each of the 60 angles grows by a random 6–12 degrees, so the last one falls between 360 and
	 * 720 and the ring can wrap. The radius is the base times the factor, e.g. 100 × 0.5 = 50.
	 */
	public DrawAfterEffect(float startX, float startY, float currentCircleRSize) {
		currentEffectSize = defaultEffectSize*currentCircleRSize;
		circles = new ArrayList<Circle>();
		removeCircles = new ArrayList<Circle>();
		Circle c;
		float degree = 0;

		/** 원 둘레 좌표 생성로직 */
		for (float i = 0; i < 60; i++) { // 목적지
			degree += (float)Math.random()*6f+6f;

			float ch = degree / 360 * PI2;

			float x = (float) Math.sin(ch);
			float y = (float) Math.cos(ch);

			try {
				c = new Circle(startX, startY, startX + (currentEffectSize * x), startY
						+ (currentEffectSize * y));
			} catch (Exception e) {
				GoogleServiceManager.sendExcption(e);
				return;
			}

			circles.add(c);
		}
	}

	public boolean drawEffect(Canvas c) {
		for (Circle circle : circles) {
			if (circle.render(c) == true) {
				removeCircles.add(circle);
			}
		}

		while (removeCircles.size() != 0) {
			circles.remove(removeCircles.remove(0));
		}

		
		if (circles.size() == 0) { // 다 사라졌으면
			return true;
		}
		return false;
	}

}
