/*
 * Holds one firecracker sprite and its motion: each call to advance spins it 4 degrees and moves
 * it 10% closer to targetY, then rebuilds the matrix GameView draws it with.
 */
package com.jallania.mybabyfirework;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Firecracker {
    public Matrix matrix;
    public Bitmap bitmap;
    float pivotX, pivotY; // for rotation
    float targetY, currentY;
    public int positionX, rotation = 0;
    boolean active; //visibility

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public void recycle() {
        bitmap.recycle();
    }

    public void advance() {
        // 4 divides 360, so rotation reaches exactly 360 after 90 frames and wraps to 0.
        rotation += 4;
        if (rotation == 360) {
            rotation = 0;
        }

        currentY += (targetY - currentY)*0.1f;
        matrix.setTranslate(positionX, currentY);
        // preRotate turns the bitmap about its own center before the translation places it.
        matrix.preRotate(rotation, pivotX, pivotY);
    }

    public Firecracker(Bitmap bmp) {
        bitmap = bmp;
        pivotX = bitmap.getWidth()/2.0f;
        pivotY = bitmap.getHeight()/2.0f;

        matrix = new Matrix();
        active = true;
    }
}
