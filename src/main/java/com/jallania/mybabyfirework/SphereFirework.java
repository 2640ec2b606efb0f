/*
 * Draws one spherical firework: several hundred sparks start at the touch point and ease outward
 * to points on a sphere projected onto the screen, drawn larger on its near side. Each frame,
 * updateAndDraw moves and draws every spark with additive blending and drops the ones that have
 * arrived. Once fewer than 150 sparks remain, it reports up to six burst points around the circle
 * to the shared listener. Static setup must run first, because every instance uses the glow
 * radius, white sprite and additive paint it sets. When the last spark finishes, the owning
 * firecracker is shown again and the effect reports itself done.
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

public class SphereFirework implements Effect {
    private float centerX, centerY, radius;
    private Bitmap[] sprites;
    public Firecracker owner;
    /**
     * Sprite edge length in pixels; setup overwrites the default of 10.
     */
    static float bitmapSize = 10;

    /**
     * Expects a color with alpha 0: adding 0xFF000000 gives its opaque form. The disc is solid out
     * to 45% of the radius, then fades to fully transparent at the edge; for 0xFFFFFF the center
     * is opaque white.
     */
    public static Bitmap makeGlowBitmap(int color) {
        final Bitmap bitmap = Bitmap.createBitmap((int)bitmapSize, (int)bitmapSize, Bitmap.Config.ARGB_4444);
        final Paint paint = new Paint();
        final int opaqueColor = color + 0xFF000000;

        paint.setShader(new RadialGradient(glowRadius, glowRadius, glowRadius,
                new int[]{opaqueColor, opaqueColor, color},
                new float[]{0, 0.45f, 1},
                Shader.TileMode.CLAMP));
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(glowRadius, glowRadius, glowRadius, paint);

        return bitmap;
    }

    private static float glowRadius;
    private static Bitmap glowBitmap;
    private static BurstListener burstListener;
    static int fadeBoost;

    public static void setup(int size, BurstListener listener) {
        bitmapSize = size;
        burstListener = listener;
        glowRadius = bitmapSize / 2.0f;

        fadeBoost = 0x55;
        glowBitmap = makeGlowBitmap(0xFFFFFF);
        additivePaint = new Paint();
        additivePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    /**
     * Brightens one channel by fadeBoost and clamps it: with 0x55, 100 becomes 185 and 200 becomes
     * 255.
     */
    public int boostColor(int color) {
        return color + fadeBoost > 255? 255 : color + fadeBoost;
    }

    private static Paint additivePaint;
    private ArrayList<SphereSpark> sparks, expired;

    /**
     * burstAngle steps through 0, 60 and on to 300, so there are at most six bursts; burstTimer
     * counts spark removals between them.
     */
    int burstAngle = 0, burstTimer = 10;

    @Override
    public boolean updateAndDraw(Canvas canvas) {
        for (SphereSpark spark : sparks) {
            if (spark.updateAndDraw(canvas)) {
                expired.add(spark);
            }
        }

        // Only removals drive bursts: once the count is under 150, every tenth removal emits one,
        // so bursts stop if sparks stop expiring.
        while (expired.size() != 0) {
            sparks.remove(expired.remove(0));

            if (sparks.size() < 150) {
                if (burstAngle < 360) {
                    if (--burstTimer == 0) {
                        // Example: burstAngle 60 gives a = 0.866 and b = 0.5, a point right of and
                        // below the center by those fractions of the radius.
                        float a = (float)Math.sin((burstAngle/360.0f) * ((float)Math.PI * 2));
                        float b = (float)Math.cos((burstAngle/360.0f) * ((float)Math.PI * 2));

                        burstListener.onBurst(centerX + a * radius,
                                centerY + b * radius,
                                1);
                        burstAngle += 60;
                        burstTimer = 10;
                    }
                }
            }
        }

        // onDestroy recycles the per-instance sprites and leaves the shared white one alone.
        // Returning true tells GameView to drop the effect.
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
        // Recycles every own sprite not already recycled, which covers effects torn down before
        // all their sparks arrived; the shared white sprite at index 0 is left alone.
        for (int i = 1;i < sprites.length; ++i) {
            if (!sprites[i].isRecycled()) {
                sprites[i].recycle();
            }
        }
    }

    public SphereFirework(float x, float y, float r, Firecracker firecracker) {
        centerX = x;
        centerY = y;
        radius = r;
        final float hue = (float)Math.random() * 360f;
        // Alpha 0 with full saturation and value, the form makeGlowBitmap expects.
        int color = android.graphics.Color.HSVToColor(
                0x00,
                new float[] {
                        hue,
                        1f,
                        1f
                });

        // Sprite 0 is white, 1 is the hue, and 2 and 3 are brighter steps. For example, pure red
        // 255,0,0 becomes 255,85,85 and then 255,170,170.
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
        sparks = new ArrayList<SphereSpark>();
        expired = new ArrayList<SphereSpark>();

        // Angles advance by a random 8 to 16 degrees, giving about 15 rows of 30, roughly 450
        // sparks. phi only needs to cover 0 to 180 because theta spans the full circle.
        for (float phi = 0;phi < 180; phi += (8 + 8 * Math.random())) {
            final float p = ((phi/360.0f) * ((float)Math.PI * 2));
            for (float theta = 0;theta < 360;theta += (8 + 8 * Math.random())) {
                final float t = ((theta/360.0f) * ((float)Math.PI * 2));

                // a, b and c are the x, y and depth of a point on the unit sphere; depth doesn't
                // affect position but sets the spark's size.
                final float
                        a = (float)Math.sin(t),
                        b = (float)Math.cos(t) * (float)Math.sin(p),
                        c = (float)Math.cos(t) * (float)Math.cos(p);


                // The near side (c from 0 to 1) scales from 0.4 to 1.4, while the far side (c from
                // 0 to -1) only reaches 0.4 to 0.9, so the back of the sphere looks smaller.
                float w = c < 0 ?
                        -0.5f * c + 0.4f :
                        c + 0.4f;

                SphereSpark spark;

                // If a spark fails to construct, the error is logged and the constructor stops
                // with the sparks made so far.
                try {
                    spark = new SphereSpark(x, y,
                        (a * radius) + x,
                        (b * radius) + y,
                        w);
                } catch (Exception e) {
                    GoogleServiceManager.sendExcption(e);
                    return;
                }

                sparks.add(spark);
            }
        }
    }


    /**
     * Keeps one spark's position and scale as raw matrix values, which are eased and written back
     * each frame.
     */
    class SphereSpark {
        float x, y, targetScale;
        Matrix matrix;
        float[] matrixValues;
        float easing;

        /**
         * Moves a fraction easing of the remaining gap per frame: with easing 0.1 and 100 pixels
         * left it moves 10, then 9, and so on. It reports done, without drawing that frame, once
         * within one pixel on both axes. Scale eases from 1 toward targetScale at the same rate.
         */
        boolean updateAndDraw(Canvas canvas) {

            float dx = x - matrixValues[Matrix.MTRANS_X];
            float dy = y - matrixValues[Matrix.MTRANS_Y];

            if (Math.abs(dx) < 1 && Math.abs(dy) < 1) {
                return true;
            }

            matrixValues[Matrix.MTRANS_X] += dx*easing;
            matrixValues[Matrix.MTRANS_Y] += dy*easing;
            matrixValues[Matrix.MSCALE_X] += (targetScale - matrixValues[Matrix.MSCALE_X])*easing;
            matrixValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_X];

            matrix.setValues(matrixValues);

            try {
                // Picking a random sprite each frame makes the spark flicker between white and the
                // tinted shades.
                canvas.drawBitmap(sprites[(int)(Math.random()*sprites.length)], matrix, additivePaint);
            } catch (Exception e) {
            }
            return false;
        }

        public SphereSpark(float startX, float startY, float endX, float endY, float w) {
            x = endX;
            y = endY;
            targetScale = w;

            matrix = new Matrix();
            // Easing lies in [0.06, 0.14), so sparks arrive at different times.
            easing = (float)Math.random() * 0.08f + 0.06f;

            // Starts as an identity transform translated to the start point, so each sprite's
            // top-left corner sits at the touch point.
            matrixValues = new float[] {
                    0,0,0,
                    0,0,0,
                    0,0,0
            };

            matrixValues[Matrix.MSCALE_X] = 1;
            matrixValues[Matrix.MSCALE_Y] = 1;
            matrixValues[Matrix.MSKEW_X] = 0;
            matrixValues[Matrix.MSKEW_Y] = 0;
            matrixValues[Matrix.MPERSP_0] = 0;
            matrixValues[Matrix.MPERSP_1] = 0;
            matrixValues[Matrix.MPERSP_2] = 1;

            matrixValues[Matrix.MTRANS_X] = startX;
            matrixValues[Matrix.MTRANS_Y] = startY;
        }
    }
}
