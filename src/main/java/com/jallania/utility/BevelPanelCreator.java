/*
 * Builds one-pixel-thick gradient strips for drawing a bevelled panel. Each strip is a 1 by h or w
 * by 1 RGB_565 bitmap painted with a LinearGradient along its long side and wrapped in a
 * BitmapDrawable. The horizontal strip runs from white to black around the fill colours. Left and
 * top strips start with the edge colour passed through ColorMaker.withAlpha and pass two fixed
 * greys before reaching the base colour. Right and bottom strips hold the base colour to 88% and
 * then shift toward colours taken from the shadow colour.
 */
package com.jallania.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class BevelPanelCreator {

    /**
     * Horizontal bevel bitmap with a single fill color
     * 
     * @param h height
     * @param item_color filling color
     * 
     * @return bevel bitmap
     */
    public static BitmapDrawable getHorizontalBitmapDrawable(int h, int item_color)
    {
        // Passing the colour twice makes the band between 5% and 95% a flat fill.
        return getHorizontalBitmapDrawable(h, item_color, item_color);
    }

    /**
     * Horizontal fill bevel bitmap
     * 
     * @param h height
     * @param item_color1 fill color 1
     * @param item_color2 fill color 2
     * 
     * @return bevel bitmap
     */
    public static BitmapDrawable getHorizontalBitmapDrawable(int h, int item_color1, int item_color2)
    {
    	// A single column is enough because the gradient varies only with y.
    	Bitmap bitmap = Bitmap.createBitmap(1, h, Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(bitmap);

        int color0 = Color.WHITE;
        int color2 = Color.BLACK;

        int[] colors = new int[4];
        float[] positions = new float[4];

        colors[0] = color0;
        colors[1] = item_color1;
        colors[2] = item_color2;
        colors[3] = color2;

        positions[0] = 0.0f;
        positions[1] = 0.05f;
        positions[2] = 0.95f;
        // For h = 100: white at y 0, item_color1 at y 5, item_color2 at y 95 and black at y 100,
        // blended in between.
        positions[3] = 1.0f;

        LinearGradient linearGradient;
        Paint gradientPaint;

        int x1 = 0;
        int y1 = 0;
        int x2 = x1;
        int y2 = h;
        linearGradient = new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setShader(linearGradient);
        canvas.drawPaint(gradientPaint);

        return new BitmapDrawable(bitmap);
    }

    /**
     * Left panel for bevel
     * 
     * @param w width
     * @param item_color basic color
     * @param red_line edge color
     */
    public static BitmapDrawable getLeftBitmapDrawable(int w, int item_color, int red_line)
    {

    	Bitmap bitmap = Bitmap.createBitmap(w, 1, Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(bitmap);
        float alpha0 = 0.8f;
        // The edge color is passed through ColorMaker.withAlpha with 0.8 as the first stop.
        int color0 = ColorMaker.withAlpha(red_line, alpha0);

        // Fixed dark greys sit between the edge colour and the base colour.
        int color1 = 0xff222222;
        int color2 = 0xff444444;
        int color3 = item_color;

        int[] colors = new int[4];
        float[] positions = new float[4];

        colors[0] = color0;
        colors[1] = color1;
        colors[2] = color2;
        colors[3] = color3;
        positions[0] = 0.0f;
        positions[1] = 0.05f;
        positions[2] = 0.09f;
        // For w = 50: the edge colour is at x 0, 0xff222222 at x 2.5, 0xff444444 at x 4.5, and
        // item_color runs from x 10 onward, since past the last stop the gradient keeps its last
        // colour.
        positions[3] = 0.2f;

        LinearGradient linearGradient;
        Paint gradientPaint;

        int x1 = 0;
        int y1 = 0;
        int x2 = w;
        int y2 = y1;
        linearGradient = new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setShader(linearGradient);
        canvas.drawPaint(gradientPaint);

        return new BitmapDrawable(bitmap);
    }

    /**
     * Top panel for bevel
     * 
     * @param h height
     * @param item_color basic color
     * @param red_line edge color
     */
    public static BitmapDrawable getTopBitmapDrawable(int h, int item_color, int red_line)
    {

    	Bitmap bitmap = Bitmap.createBitmap(1, h, Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(bitmap);
        // A slightly lower alpha than the left strip's 0.8.
        float alpha0 = 0.7f;
        int color0 = ColorMaker.withAlpha(red_line, alpha0);

        int color1 = 0xff111111;
        int color2 = 0xff888888;
        int color3 = item_color;

        int[] colors = new int[4];
        float[] positions = new float[4];

        colors[0] = color0;
        colors[1] = color1;
        colors[2] = color2;
        colors[3] = color3;
        positions[0] = 0.0f;
        positions[1] = 0.04f;
        positions[2] = 0.09f;
        // Same shape as the left strip but vertical and a little tighter: for h = 100 the stops
        // fall at y 0, 4, 9 and 19.
        positions[3] = 0.19f;

        LinearGradient linearGradient;
        Paint gradientPaint;

        int x1 = 0;
        int y1 = 0;
        int x2 = x1;
        int y2 = h;
        linearGradient = new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setShader(linearGradient);
        canvas.drawPaint(gradientPaint);

        return new BitmapDrawable(bitmap);
    }

    /**
     * Right panel for bevel
     * 
     * @param w width
     * @param item_color basic color
     * @param shadow shadow color
     */
    public static BitmapDrawable getRightBitmapDrawable(int w, int item_color, int shadow)
    {

    	Bitmap bitmap = Bitmap.createBitmap(w, 1, Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(bitmap);
        int color0 = item_color;
        // Two shades derived from the shadow colour, with brightness arguments 50 and 10, form the
        // outer edge.
        int color1 = ColorMaker.withBrightness(shadow, 50);
        int color2 = ColorMaker.withBrightness(shadow, 10);

        int[] colors = new int[3];
        float[] positions = new float[3];

        colors[0] = color0;
        colors[1] = color1;
        colors[2] = color2;

        positions[0] = 0.88f;
        positions[1] = 0.92f;
        // Before the first stop the gradient holds its first colour, so for w = 100 x 0 to 88 is
        // plain item_color, then it blends to the first shade at 92 and the second at 100.
        positions[2] = 1.0f;

        LinearGradient linearGradient;
        Paint gradientPaint;

        int x1 = 0;
        int y1 = 0;
        int x2 = w;
        int y2 = y1;
        linearGradient = new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setShader(linearGradient);
        canvas.drawPaint(gradientPaint);

        return new BitmapDrawable(bitmap);
    }

    /**
     * Bottom panel for bevel
     * 
     * @param h height
     * @param item_color basic color
     * @param shadow shadow color
     */
    public static BitmapDrawable getBottomBitmapDrawable(int h, int item_color, int shadow)
    {

    	Bitmap bitmap = Bitmap.createBitmap(1, h, Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(bitmap);
        int color0 = item_color;
        // Unlike the right strip, the middle stop here is a fixed light grey rather than a shade
        // of the shadow colour.
        int color1 = 0xffBBBBBB;
        int color2 = ColorMaker.withBrightness(shadow, 10);

        int[] colors = new int[3];
        float[] positions = new float[3];

        colors[0] = color0;
        colors[1] = color1;
        colors[2] = color2;

        positions[0] = 0.88f;
        positions[1] = 0.92f;
        // For h = 100 the base colour fills y 0 to 88, light grey is reached at 92 and the shadow
        // shade at 100.
        positions[2] = 1.0f;

        LinearGradient linearGradient;
        Paint gradientPaint;

        int x1 = 0;
        int y1 = 0;
        int x2 = x1;
        int y2 = h;
        linearGradient = new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setShader(linearGradient);
        canvas.drawPaint(gradientPaint);

        return new BitmapDrawable(bitmap);
    }
};
