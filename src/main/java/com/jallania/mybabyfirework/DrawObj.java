/*
 * Holds a sprite bitmap and a transform that spins it about its center and eases it vertically
 * toward dst. isReady starts true, and an effect sets it again when it finishes.
 */
package com.jallania.mybabyfirework;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class DrawObj {

	public int x;
	float y;
	public int r=0;
	public Bitmap bitmap;

	float cx;
	public Matrix matrix;
	float cy;

	public void render() {

		// Steps of 4 degrees from 0 reach 360 exactly.
		r+=4;
		if(r==360)
			r=0;
		
		y += (dst-y) * 0.1f;
		matrix.setTranslate(x, y);
		matrix.preRotate(r, cx, cy);
	}

	public int getWidth(){
		return bitmap.getWidth();
	}
	public int getHeight(){
		return bitmap.getHeight();
	}
	
	float dst;
	
	public DrawObj(Bitmap drawable) {
		super();
		this.bitmap = drawable;

		cx = bitmap.getWidth()/2f;
		cy = bitmap.getHeight()/2f;
		matrix = new Matrix(); 
		
		isReady=true;
	}

	
	public void recycle(){
		bitmap.recycle();
	}
	boolean isReady;
}
