/*
 * Loads six star bitmaps by asset name in init and hands them out by index or at random. init must
 * run before any getter.
 */
package com.jallania.mybabyfirework;

import android.content.Context;
import android.graphics.Bitmap;

import com.jallania.utility.AssetLoader;

public class StarBitmap {

	private static Bitmap[] bitmaps;

	public static void init(Context c){
		bitmaps = new Bitmap[6];

		for(int i = 0;i<6;i++){
			bitmaps[i] = AssetLoader.loadBitmap("star"+i);
		}

	}

	public static Bitmap getBitmap(){
		return bitmaps[(int)(bitmaps.length*Math.random())];
	}
	/**
	 * Random index from 0 to 5, for use with getBitmap(int).
	 */
	public static int getStarNum() {
		return (int)(bitmaps.length*Math.random());
	}
	public static Bitmap getBitmap(int id){
		return bitmaps[id];
	}

	public static int getStarWidth() {
		return bitmaps[0].getWidth();
	}

}
