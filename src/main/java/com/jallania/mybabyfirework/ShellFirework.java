/*
 * Draws one shell firework: sparks fly from the touch point to an ellipse half as tall as it is
 * wide, sheared up or down by a random drift, with depth setting each spark's fixed size. The
 * frame loop, sprite set and cleanup match SphereFirework: sparks ease toward their targets with
 * additive blending and arrived sparks are dropped. Once fewer than 150 remain, every tenth
 * removal reports a burst. Static setup must run before any instance is built. When the last spark
 * arrives, the owner is shown again and true is returned so GameView drops the effect.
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

import java.util.ArrayList;

import com.jallania.utility.GoogleServiceManager;

public class ShellFirework implements Effect {
    private float centerX, centerY, radius;
    private Bitmap[] sprites;
    public Firecracker owner;
    /**
     * Random shear in [-1, 1), added to each target's y in proportion to its x offset, so the
     * ellipse tilts.
     */
    private float drift;
    static float bitmapSize;

    /**
     * Builds the same gradient disc as the sphere's: opaque out to 45% of the radius and
     * transparent at the edge. The input color must have alpha 0.
     */
    public static Bitmap makeGlowBitmap(int color) {
        final Bitmap bitmap = Bitmap.createBitmap((int)bitmapSize, (int)bitmapSize, Bitmap.Config.ARGB_4444);
        final Paint paint = new Paint();
        final int opaqueColor = color + 0xFF000000;

        paint.setShader(new RadialGradient(glowRadius, glowRadius, glowRadius,
                new int[] {opaqueColor, opaqueColor, color},
                new float[] {0, 0.45f, 1},
                Shader.TileMode.CLAMP));
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(glowRadius, glowRadius, glowRadius, paint);

        return bitmap;
    }

    private static float glowRadius;
    private static Bitmap glowBitmap;
    private static Effect.BurstListener burstListener;
    static int fadeBoost;

    public static void setup(int size, Effect.BurstListener listener) {
        bitmapSize = size;
        burstListener = listener;
        glowRadius = bitmapSize / 2.0f;
        fadeBoost = 0x55;
        glowBitmap = makeGlowBitmap(0xFFFFFF);

        additivePaint = new Paint();
        additivePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    /**
     * Adds fadeBoost to a channel and caps the result at 255.
     */
    public int boostColor(int color) {
        return color + fadeBoost > 255? 255 : color + fadeBoost;
    }

    private static Paint additivePaint;
    private ArrayList<ShellSpark> sparks, expired;

    /**
     * burstAngle runs 30, 50 and on to 170, giving at most eight bursts.
     */
    int burstAngle = 30, burstTimer = 10;

    @Override
    public boolean updateAndDraw(Canvas canvas) {
        for (ShellSpark spark : sparks) {
            if (spark.updateAndDraw(canvas)) {
                expired.add(spark);
            }
        }

        while (expired.size() != 0) {
            sparks.remove(expired.remove(0));

            if (sparks.size() < 150) {
                if (burstAngle < 180) {
                    if (--burstTimer == 0) {
                        // Example: burstAngle 30 gives an angle of 30 + 90 degrees, where sin is
                        // 0.866 and cos is -0.5. The burst lands 0.866 radius across, its y offset
                        // is drift times that plus -0.5 times half the radius, a point on the sparks'
                        // ellipse, and distRatio is 0.5.
                        float angle = ((burstAngle/360.0f) * ((float)Math.PI * 2)) + ((float)Math.PI / 2);

                        float a = (float)Math.sin(angle) * radius;
                        float c = (float)Math.cos(angle);
                        float b = (drift * a) + ((radius/2.0f) * c);

                        burstListener.onBurst(centerX + a, centerY + b,
                                Math.abs(c));
                        burstAngle += 20;
                        burstTimer = 10;
                    }
                }
            }
        }

        // Same cleanup as the sphere, through onDestroy.
        if (sparks.size() == 0) {
            //clean up
            owner.active = true;
            onDestroy();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        for (int i = 1;i < sprites.length; ++i) {
            if (!sprites[i].isRecycled()) {
                sprites[i].recycle();
            }
        }
    }

    public ShellFirework(float x, float y, float r, Firecracker firecracker) {
        centerX = x;
        centerY = y;
        radius = r;

        final float hue = (float)Math.random() * 360f;
        int color = android.graphics.Color.HSVToColor(
                0x00,
                new float[] {
                        hue,
                        1f,
                        1f
                });

        sprites = new Bitmap[4];
        sprites[0] = glowBitmap;
        sprites[1] = makeGlowBitmap(color);

        // each further sprite is brightened from the previous one
        for (int i = 2;i < sprites.length; ++i) {
            color = android.graphics.Color.argb(
                    0x00,
                    boostColor(android.graphics.Color.red(color)),
                    boostColor(android.graphics.Color.green(color)),
                    boostColor(android.graphics.Color.blue(color)));
            sprites[i] = makeGlowBitmap(color);
        }

        owner = firecracker;
        sparks = new ArrayList<ShellSpark>();
        expired = new ArrayList<ShellSpark>();
        drift = ((float)Math.random() * 2f) - 1f;

        // Steps of 10 to 20 degrees give roughly 12 rows of 24, about 290 sparks, fewer than the
        // sphere makes.
        for (float phi = 0;phi < 180; phi += (10 + 10 * Math.random())) {
            final float p = ((phi/360.0f) * ((float)Math.PI * 2));
            for (float theta = 0;theta < 360;theta += (10 + 10 * Math.random())) {
                final float t = ((theta/360.0f) * ((float)Math.PI * 2));

                float a = (float)Math.sin(t) * r;
                // The vertical offset is the x offset sheared by drift, plus half the radius times
                // the sphere's y, which gives a flattened, tilted ellipse.
                float b = drift * a + ((r/2.0f) * ((float)Math.cos(t) * (float)Math.sin(p)));
                float c = (float) Math.cos(t) * (float)Math.cos(p);


                // Same depth-to-size mapping as the sphere: 0.4 to 1.4 in front and 0.4 to 0.9
                // behind.
                float w = c < 0 ?
                        (-0.5f * c) + 0.4f :
                        c + 0.4f;

                ShellSpark spark;

                try {
                    // The argument order differs from SphereSpark: scale comes before the end
                    // point.
                    spark = new ShellSpark(x, y,
                        w,
                        a + x,
                        b + y);
                } catch (Exception e) {
                    GoogleServiceManager.sendExcption(e);
                    return;
                }

                sparks.add(spark);
            }
        }
    }


    /**
     * Unlike SphereSpark, the scale is set once and stays fixed; only the translation eases.
     */
    class ShellSpark {
        float x, y;
        Matrix matrix;
        float[] matrixValues;
        float easing;

        /**
         * Closes a fraction easing of the gap each frame and reports done once within one pixel on
         * both axes.
         */
        boolean updateAndDraw(Canvas canvas) {

            float dx = x - matrixValues[Matrix.MTRANS_X];
            float dy = y - matrixValues[Matrix.MTRANS_Y];

            if (Math.abs(dx) < 1 && Math.abs(dy) < 1) {
                return true;
            }

            matrixValues[Matrix.MTRANS_X] += dx*easing;
            matrixValues[Matrix.MTRANS_Y] += dy*easing;

            matrix.setValues(matrixValues);

            try {
                canvas.drawBitmap(sprites[(int)(Math.random()*sprites.length)], matrix, additivePaint);
            } catch (Exception e) {
            }
            return false;
        }

        public ShellSpark(float startX, float startY, float w, float endX, float endY) {
            x = endX;
            y = endY;

            matrix = new Matrix();
            // Easing lies in [0.06, 0.14), as it does for sphere sparks.
            easing = (float)Math.random() * 0.08f + 0.06f;

            // Only scale, translation and the last perspective entry are set; skew and the first
            // two perspective entries stay 0.
            matrixValues = new float[] {
                    0,0,0,
                    0,0,0,
                    0,0,0
            };

            matrixValues[Matrix.MSCALE_X] = w;
            matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_X];

            matrixValues[Matrix.MPERSP_2] = 1;

            matrixValues[Matrix.MTRANS_X] = startX;
            matrixValues[Matrix.MTRANS_Y] = startY;
        }
    }
}
