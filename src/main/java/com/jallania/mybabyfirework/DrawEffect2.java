/*
 * Draws a flattened, tilted firework burst: glow sprites fly from a launch point to points on a
 * squashed sphere that a random slope shears. The rim callbacks follow the same tilted ellipse.
 * The static init must run before construction. Each instance owns three colored sprites, and
 * drawEffect frees them after it marks the linked DrawObj ready once every circle has arrived.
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

public class DrawEffect2 implements IDrawEffect {
	final static float PI2 = 2 * (float)Math.PI;
	final static float PI_2 = (float)Math.PI / 2;
	final static int maxbmps = 4;
	private static IDrawEffect.Callback callback;

	private static Paint drawPaint;
	private static Bitmap bmp;
	private static float currentCircleRSize;
	static float defaultCircleSize;
	static int coloroffset;
	private Bitmap[] bmps;
	private float size;

	public int getColorToLight(int colorValue) {
		int sum = colorValue + coloroffset;
		return sum > 255 ? 255 : sum;
	}

	public void onDestroy() {
		for(Bitmap b :bmps){
			if(!b.isRecycled()) b.recycle();
		}
	}





	// startX 와 startY는 떨어지는 지점
	private float startX, startY;

	private ArrayList<Circle> circles;
	private ArrayList<Circle> removeCircles;

	public static void init(int size, IDrawEffect.Callback callback) {
		defaultCircleSize = size;

		DrawEffect2.callback = callback;

		currentCircleRSize = defaultCircleSize / 2;

		coloroffset = 80 + 5;

		bmp = getCircle(0x00FFFFFF);

		drawPaint = new Paint();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			drawPaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.ADD));
		}
	}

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
	private float offset;

	public DrawEffect2(float startX, float startY, float size, DrawObj drawObj) {
		this.startX = startX;
		this.startY = startY;
		this.size = size;
		
		float hue = (float) Math.random() * 360;
		int color = Color.HSVToColor(0, new float[] { hue, 1, 1 });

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
		offset = (float)Math.random()*2-1;
		// Steps of a random 10–20 degrees give fewer circles than the sphere burst, about 12 × 24
		// = 288 on average.
		for (phi = 0; phi < 180; phi += 10+Math.random()*10) {
			for (theta = 0; theta < 360; theta += 10+Math.random()*10) {
				float th = (float) theta / 360 * PI2;
				float ph = (float) phi / 360 * PI2;

				x = (float) Math.sin(th);
				y = (float) Math.cos(th) * (float) Math.sin(ph);
				z = (float) Math.cos(th) * (float) Math.cos(ph);

				x *= size;

				// The vertical extent is halved and then sheared by the slope. With size 100,
				// offset 0.5 and x = 100, y becomes 50 + 50 × y.
				y = offset*x+size/2*y;
				
				if (z < 0)
					z *= -0.5f; // 회전 계산 교정
				dz = 0.4f + z;

				try {
					// The argument order differs from the sphere burst: the depth scale comes
					// third and the target point last.
					c = new Circle(startX, startY, dz,startX + x,startY+y );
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

		float dx,dy;

		float[] matrixValues;

		public Circle(float startX, float startY,float size, float endX, float endY) {
			dx = endX;
			dy = endY;
			matrix = new Matrix();
			acc = (float) Math.random() * 0.08f + 0.06f;
			// The scale is set to the final depth at once and is never eased.
			matrixValues = new float[] { size, 0,startX, 0,size ,startY, 0, 0, 1 };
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
		

			matrix.setValues(matrixValues);

			try {
				canvas.drawBitmap(bmps[(int) (Math.random() * maxbmps)],
						matrix, drawPaint);
			} catch (Exception e) {
			}

			return false;
		}

	}

	/**
	 * count steps by 20 from 30 and stops at 180, so rim callbacks use angles 30, 50, … 170, eight
	 * at most.
	 */
	int count = 30;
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

			if (circles.size() >= 150) // 아직 작을때만
				continue;
			if (count >= 360/2) // 180넘으면 안됨
				continue;

			if (--delay == 0) {
				float t, x, y,ny;
				// The quarter-turn shift moves t from 120 to 260 degrees, so x sweeps from right
				// to left and cos t stays negative. At count 30, x is 0.866 × size, y is −0.5 and
				// the third argument is 0.5. At count 90 the third argument peaks at 1.
				t = (float) (count / 360f) * PI2+PI_2;

				x = (float) Math.sin(t);
				y = (float) Math.cos(t);

				x *= size;

				// Only x is scaled by size, so ny is the slope shear plus a value between −1 and
				// 0.
				ny = offset*x+y;
				
				callback.onCompleteEffect(startX+x, startY+ny, Math.abs(y));
				count += 20;
				delay = 10;
			} // delay
		}

		if (circles.size() == 0) { // 다 사라졌으면
			drawObj.isReady = true;
			// Slot 0 is left alone because it is the static sprite that all instances share.
			for (int i = 1; i < maxbmps; i++) {
				bmps[i].recycle();
			}
			return true;
		}
		return false;
	}
}
