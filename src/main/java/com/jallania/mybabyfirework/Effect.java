/*
 * The contract GameView uses to step, draw, finish and free each firework, plus the callback for
 * burst points.
 */
package com.jallania.mybabyfirework;

import android.graphics.Canvas;

interface Effect {
    boolean updateAndDraw(Canvas canvas);
    void onDestroy();

    interface BurstListener {
        void onBurst(float x, float y, float distRatio);
    }
}
