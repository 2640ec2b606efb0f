/*
 * Draws one firework burst: colored glow sprites fly from a launch point to targets on a projected
 * sphere and grow or shrink with depth. As the burst fades it fires callbacks at points around its
 * rim. The static init must run first to set the sprite size, the shared white sprite, the
 * additive paint and the callback. Each instance builds its own colored sprites and circle list.
 * Once every circle has arrived, drawEffect marks the linked DrawObj ready and frees those
 * sprites.
 */
package com.jallania.mybabyfirework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;

import com.jallania.utility.GoogleServiceManager;

import java.util.ArrayList;

public class DrawEffect implements IDrawEffect {
	final static float PI2 = 2 * (float)Math.PI;
	final static int maxbmps = 4;
	private static IDrawEffect.Callback callback;

	private static Paint drawPaint;
	private static Bitmap bmp;
	private static float currentCircleRSize;
	static float defaultCircleSize = 10;
	static int coloroffset;
	private Bitmap[] bmps;
	private float size;

	/**
	 * Lightens one 0–255 channel by coloroffset and clamps it, e.g. 200 + 85 = 285 becomes 255.
	 */
	public int getColorToLight(int colorValue) {
		int sum = colorValue + coloroffset;
		return sum > 255 ? 255 : sum;
	}

	public void onDestroy() {
		for(Bitmap b :bmps){
			if(!b.isRecycled())
				b.recycle();
		}
	}

	// startX 와 startY는 떨어지는 지점
	private float startX, startY;

	private ArrayList<Circle> circles;
	private ArrayList<Circle> removeCircles;

	public static void init(int size, IDrawEffect.Callback callback) {
		defaultCircleSize = size;

		DrawEffect.callback = callback;

		currentCircleRSize = defaultCircleSize / 2;

		coloroffset = 80 + 5;

		bmp = getCircle(0x00FFFFFF);

		drawPaint = new Paint();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			drawPaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.ADD));
		}
	}

	/**
	 * Every caller passes a color with alpha 0. Adding 0xFF000000 makes it the opaque center stop,
	 * while the edge stop keeps the transparent original.
	 */
	public static Bitmap getCircle(int color) {
		Bitmap bmp = Bitmap.createBitmap((int)defaultCircleSize,(int) defaultCircleSize, Bitmap.Config.ARGB_4444);
		Paint p = new Paint();
		int cc = 0xFF000000 + color;
		RadialGradient r = new RadialGradient(currentCircleRSize,currentCircleRSize, currentCircleRSize, // 반지름
				new int[] { cc, cc, color }, new float[] { 0f, 0.45f, 1f },
				Shader.TileMode.CLAMP);
		p.setShader(r);

		Canvas c = new Canvas(bmp);
		c.drawCircle(currentCircleRSize,currentCircleRSize, currentCircleRSize, p);
		return bmp;
	}

	public DrawObj drawObj;

	public DrawEffect(float startX, float startY, float size, DrawObj drawObj) {
		this.startX = startX;
		this.startY = startY;
		this.size = size;
		
		float hue = (float) Math.random() * 360;
		int color = Color.HSVToColor(0, new float[] { hue, 1, 1 });

		// Slot 0 holds the shared white sprite and slot 1 a random full-saturation hue. Slots 2
		// and 3 each add 85 to every channel of the slot before, so pure red becomes (255,85,85)
		// and then (255,170,170).
		bmps = new Bitmap[maxbmps];
		bmps[0] = bmp;
		bmps[1] = getCircle(color);

		for (int i = 2; i < maxbmps; i++) {
			color = Color.argb(
					0,
					getColorToLight(Color.red(color)),
					getColorToLight(Color.green(color)),
					getColorToLight(Color.blue(color)));

			bmps[i] = getCircle(color);
		}

		this.drawObj = drawObj;

		circles = new ArrayList<Circle>();
		removeCircles = new ArrayList<Circle>();

		Circle c;
		float x, y, z;
		float theta, phi;
		float dz;

		/** 3D상의 Sphere 좌표 생성로직 */
		for (phi = 0; phi < 180; phi += Math.random()*8+8) {
			for (theta = 0; theta < 360; theta += Math.random()*8+8) {
				float th = (float) theta / 360 * PI2;
				float ph = (float) phi / 360 * PI2;

				x = (float) Math.sin(th);
				y = (float) Math.cos(th) * (float) Math.sin(ph);
				z = (float) Math.cos(th) * (float) Math.cos(ph);

				// Back-half depths are flipped and halved, so dz stays in [0.4, 1.4] and becomes
				// the circle's final scale.
				if (z < 0)
					z *= -0.5f; // 회전 계산 교정
				dz = 0.4f + z;

				try {
					c = new Circle(startX, startY, startX + (size * x), startY
							+ (size * y), dz);
				} catch (Exception e) {
					GoogleServiceManager.sendExcption(e);
					return;
				}
				
				circles.add(c);

			}
		}

	}

	class Circle {
		Matrix matrix;

		float acc; // 각 객체별 다른값 사용

		float dx;
		float dy;
		float dz;

		float[] matrixValues;

		public Circle(float startX, float startY, float endX, float endY,
				float size) {
			dx = endX;
			dy = endY;
			dz = size;
			matrix = new Matrix();
			// Easing factor in [0.06, 0.14). The scale starts at 1 and eases toward dz at the same
			// rate as the position.
			acc = (float) Math.random() * 0.08f + 0.06f;
			matrixValues = new float[] { 1, 0, startX, 0, 1, startY, 0, 0, 1 };
		}

		boolean render(Canvas canvas) {
			float acx;
			float acy;

			acx = (dx - matrixValues[Matrix.MTRANS_X]);
			acy = (dy - matrixValues[Matrix.MTRANS_Y]);

			if (Math.abs(acx) < 1 && Math.abs(acy) < 1) {
				return true; // 원 사라질 준비완료
			}

			matrixValues[Matrix.MTRANS_X] += (acx) * acc;
			matrixValues[Matrix.MTRANS_Y] += (acy) * acc;
			matrixValues[Matrix.MSCALE_X] += (dz - matrixValues[Matrix.MSCALE_X]) * acc;
			matrixValues[Matrix.MSCALE_Y] += (dz - matrixValues[Matrix.MSCALE_Y]) * acc;

			matrix.setValues(matrixValues);

			try {
				// Each frame picks one of the four sprites at random, so the color twinkles.
				canvas.drawBitmap(bmps[(int) (Math.random() * maxbmps)],
						matrix, drawPaint);
			} catch (Exception e) {
			}

			return false;
		}

	}

	int count = 0;
	int delay = 10;

	public boolean drawEffect(Canvas c) {
		for (Circle circle : circles) {
			/** 존재 연결 끊기 여부 판단 */
			if (circle.render(c) == true) {
				removeCircles.add(circle);
			}
		}

		while (removeCircles.size() != 0) {
			circles.remove(removeCircles.remove(0));

			// Rim callbacks start only once fewer than 150 circles remain. After that every tenth
			// removal fires one at angle count on a circle of radius size, and count grows by 60,
			// so at most six fire: 0, 60, … 300.
			if (circles.size() >= 150) // 아직 작을때만
				continue;
			if (count >= 360) // 360넘으면 안됨
				continue;

			if (--delay == 0) {
				float t, x, y;
				t = (float) (count / 360f) * PI2;

				x = (float) Math.sin(t);
				y = (float) Math.cos(t);

				x *= size;
				y *= size;
				callback.onCompleteEffect(startX+x, startY+y, 1.0f);
				count += 60;
				delay = 10;
			} // delay
		}

		if (circles.size() == 0) { // 다 사라졌으면
			drawObj.isReady = true;
			// Slot 0 is skipped because it is the static sprite that all instances share.
			for (int i = 1; i < maxbmps; i++) {
				bmps[i].recycle();
			}
			return true;
		}
		return false;
	}
}
