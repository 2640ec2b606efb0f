/*
 * Loads bitmaps from the app's assets as RGB_565 after stripping a fixed header, optionally
 * scaling them to an exact size. init must run before any load, since the asset manager and decode
 * options are static and set only there.
 */
package com.jallania.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class AssetLoader {
	private static final String tag = "AssetLoader";

	private static AssetManager assetManager;
	private static Context context;
	private static Options options;

	public static void init(Context pContext) {
		context = pContext;
		options = new Options();
		options.inPreferredConfig = Config.RGB_565;
		assetManager = context.getAssets();
	}

	public static Bitmap loadBitmap(String assetName, int width, int height) {
		Bitmap bmp = loadBitmap(assetName);
		// Scales only on a size mismatch and recycles the unscaled source, so a 200 by 100 image
		// requested at 100 by 50 leaves only the new bitmap.
		if (bmp.getWidth() != width || bmp.getHeight() != height) {
			Bitmap result = Bitmap.createScaledBitmap(bmp, width, height, true);
			bmp.recycle();
			bmp = result;
		}
		return bmp;
	}

	public static Bitmap loadBitmap(String assetName) {
		try {
			ByteArrayInputStream stream = decode(assetName);
			Bitmap result = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			return result;
		} catch (Exception e) {
			GoogleServiceManager.sendExcption(e);
			// Any exception while loading yields a blank 15 by 15 bitmap.
			return Bitmap.createBitmap(15, 15, Config.RGB_565);
		}

	}

	// Assets carry a 12-byte header that is skipped before the image data.
	private static ByteArrayInputStream decode(String assetName) {
		try {
			InputStream stream = assetManager.open(assetName);
			int len = stream.available() - 12;
			ByteArrayInputStream result;
			byte[] buffer = new byte[len];
			// Wrapping the array before it is filled works because ByteArrayInputStream reads from
			// the same array, not a copy.
			result = new ByteArrayInputStream(buffer);
			stream.read(new byte[12]);
			stream.read(buffer);
			stream.close();
			return result;
		} catch (Exception ex) {
			GoogleServiceManager.sendExcption(ex);
			return null;
		}

	}
}
