/*
 * Runs the touch-driven firework screen: five spinning firecracker bitmaps rise from the bottom
 * edge. Touching one hides it, plays a sound, optionally vibrates, and spawns a sphere or shell
 * firework at the touch point. Each frame the installed renderer advances the firecrackers, steps
 * every effect and burst, and queues its own next frame, so the animation only runs while
 * GameRenderer is installed. Fireworks report burst points back through onBurst, which appends to
 * the shared bursts list; the same frame draws that list after the effects. pause and resume swap
 * the renderer and the touch listener, and release frees the sound and bitmaps once the view is
 * done.
 */
package com.jallania.mybabyfirework;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import com.jallania.utility.AssetLoader;
import com.jallania.utility.GoogleServiceManager;

public class GameView extends View implements Effect.BurstListener {
    private GameRenderer gameRenderer;
    private EmptyRenderer idleRenderer;
    private Renderer renderer;
    /**
     * Also the number of firecracker assets loaded, named firecracker0 through firecracker4.
     */
    private final int firecrackerCount = 5;
    private int screenWidth, screenHeight;
    /**
     * launchY bounds the random rise target chosen in launch; firecrackerSize is the square size
     * each firecracker bitmap is scaled to.
     */
    private int launchY, firecrackerSize;
    private Firecracker[] firecrackers;
    /**
     * Effects and bursts are removed only after their loop ends, via pendingRemovals and
     * expiredBursts, so no list is changed while it is being iterated.
     */
    private ArrayList<Effect> effects, pendingRemovals;
    private ArrayList<DrawAfterEffect> bursts, expiredBursts;
    private View.OnTouchListener touchListener;
    private SoundPool soundPool;
    private VibeCallback vibeCallback = null;
    /**
     * flashAlpha is set to 255 on each hit and lowered by 32 per frame while drawing the
     * background.
     */
    private int touchSoundId, flashAlpha;
    /**
     * Firework radius in pixels, read from a dimension resource.
     */
    private float fireworkRadius;

    /**
     * Resets the firecracker to the bottom edge with a new target before hiding it, so it rises
     * again from below once its firework sets active back to true. A failure to play the sound is
     * swallowed, so a hit still spawns its effect.
     */
    private void ignite(Firecracker firecracker) {
        if (vibeCallback != null) {
            vibeCallback.onVibe();
        }
        try {
            soundPool.play(touchSoundId, 1, 1, 0, 0, 1);
        } catch (Exception e) {

        }
        launch(firecracker);
        firecracker.active = false;
    }

    /**
     * Values below 0.4 give a sphere, so about 40% of hits make spheres and 60% make shells.
     */
    private void spawnEffect(int x, int y, Firecracker firecracker) {
        double r = Math.random();
        Effect effect;

        if (r <  0.4) {
            effect = new SphereFirework(x, y, fireworkRadius, firecracker);
        } else {
            effect = new ShellFirework(x, y, fireworkRadius, firecracker);
        }
        effects.add(effect);
    }

    /**
     * Called from an effect's updateAndDraw during the effects loop. The bursts list is not being
     * iterated at that point, so adding to it is allowed, and the new burst is drawn later in the
     * same frame.
     */
    @Override
    public void onBurst(float x, float y, float distRatio) {
        bursts.add(new DrawAfterEffect(x, y, distRatio));
    }

    /**
     * Nulling soundPool makes a second call skip the release. Failures while recycling firecracker
     * bitmaps are swallowed, and each remaining effect and burst gets its destroy hook as it is
     * taken off its list.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        
        try {
            for (Firecracker firecracker:firecrackers) {
                firecracker.recycle();
            }
        } catch (Exception e) {

        }
        
        while (effects.size() != 0) {
            effects.remove(0).onDestroy();
        }

        while (bursts.size() != 0) {
            bursts.remove(0).onDestroy();
        }
    }

    /**
     * Installing the empty renderer stops the frame loop, because only GameRenderer posts the next
     * invalidate; touches are ignored until resume.
     */
    public void pause() {
        setOnTouchListener(null);
        renderer = idleRenderer;
    }

    /**
     * postInvalidate restarts the loop that pause broke.
     */
    public void resume() {
        renderer = gameRenderer;

        setOnTouchListener(touchListener);
        postInvalidate();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Handles every new pointer, including extra fingers, and hits at most one firecracker per
        // pointer. The hit box is the unrotated bitmap rectangle at positionX, currentY.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();

                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    final int pointerIndex = event.getActionIndex();
                    float x = event.getX(pointerIndex),
                            y = event.getY(pointerIndex);
                    Firecracker firecracker;

                    // Scans from the last index down, so where bitmaps overlap the firecracker
                    // drawn last, on top, wins.
                    for (int i = firecrackers.length - 1; i > -1; --i) {
                        firecracker = firecrackers[i];

                        if (x > firecracker.positionX && y > firecracker.currentY &&
                            x < (firecracker.positionX + firecracker.getWidth()) &&
                            y < (firecracker.currentY + firecracker.getHeight())) {
                            ignite(firecracker);
                            spawnEffect((int)x, (int)y, firecracker);
                            flashAlpha = 255;
                            return true;
                        }
                    }
                }

                // Consumes all events so that later pointer-downs keep arriving.
                return true;
            }
        };
        gameRenderer = new GameRenderer();
        idleRenderer = new EmptyRenderer();
        flashAlpha = 0;

        firecrackerSize = getContext().getResources().getDimensionPixelSize(R.dimen.firecrackerSize);

        int sparkSize = getResources().getDimensionPixelSize(R.dimen.sparkSize);
        fireworkRadius = getContext().getResources().getDimensionPixelSize(R.dimen.fireworkRadius);
        // Sets the shared statics that both firework classes read in their constructors, so this
        // must run before any touch can spawn a firework.
        SphereFirework.setup(sparkSize, this);
        ShellFirework.setup(sparkSize, this);
        DrawAfterEffect.init((int)(sparkSize * 0.5f),
              (int)(fireworkRadius * 0.3f));

        // Width and height are taken as the shorter and the longer display side; onSizeChanged
        // later replaces them with the view's real size.
        screenWidth = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        screenHeight = Math.max(getResources().getDisplayMetrics().heightPixels,
                getResources().getDisplayMetrics().widthPixels);

        firecrackers = new Firecracker[firecrackerCount];
        Bitmap bitmap;

        for (int i = 0; i < firecrackerCount; ++i) {
            bitmap = AssetLoader.loadBitmap("firecracker" + i, firecrackerSize, firecrackerSize);
            firecrackers[i] = new Firecracker(bitmap);
        }

        // Example: screenHeight 1000 and a 100-pixel bitmap give 700 - 100 = 600.
        launchY = (int) (screenHeight * 0.7f) - firecrackers[0].getHeight();

        for (int i = 0; i < firecrackerCount; ++i) {
            launch(firecrackers[i]);
        }

        // Allows up to 10 streams at once, so rapid multi-touch hits can overlap.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        AssetFileDescriptor afd;

        // If the asset fails to open, the error is logged and touchSoundId keeps its default of 0.
        try {
            afd = getResources().getAssets().openFd("touch.ogg");
            touchSoundId = soundPool.load(afd, 1);
            afd.close();
        } catch (IOException e) {
            GoogleServiceManager.sendExcption(e);
        }

        effects = new ArrayList<Effect>();
        pendingRemovals = new ArrayList<Effect>();
        bursts = new ArrayList<DrawAfterEffect>();
        expiredBursts = new ArrayList<DrawAfterEffect>();

    }

    private int getRandomColor() {
        return (int)(Math.random() * 0xFF);
    }

    /**
     * Places the firecracker at a random x that keeps its whole width on screen, just below the
     * bottom edge, with a target y in [firecrackerSize, launchY + firecrackerSize). With launchY
     * 600 and size 100 the target lies between 100 and 700.
     */
    private void launch(Firecracker firecracker) {
        firecracker.positionX = (int)(Math.random() * (screenWidth - firecracker.getWidth()));
        firecracker.currentY = screenHeight;
        firecracker.targetY = (float)(Math.random() * launchY + firecrackerSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        renderer.draw(canvas);
    }

    /**
     * Adopts the real view size and recomputes launchY. Only firecrackers that would now stick out
     * past the right edge, or that have risen above firecrackerSize, are re-placed; the others
     * keep rising toward their old target.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        screenHeight = h;
        screenWidth = w;
        launchY = (int)(screenHeight * 0.7f) - firecrackers[0].getHeight();

        Firecracker firecracker;

        for (int i = firecrackerCount-1; i > -1; --i) {
            firecracker = firecrackers[i];
            if (firecracker.positionX > screenWidth - firecracker.getWidth() ||
                    firecracker.currentY < firecrackerSize) {
                launch(firecracker);
            }
        }
    }

    interface Renderer {
        void draw(Canvas canvas);
    }

    class GameRenderer implements Renderer {
        @Override
        public void draw(Canvas canvas) {
            // Bitmaps are drawn at their pixel size with no density scaling.
            canvas.setDensity(Bitmap.DENSITY_NONE);

            // After a hit the grey steps 255, 223, and so on down to 31, giving eight flash frames
            // before the background is black again.
            if (flashAlpha > 0) {
                canvas.drawColor(Color.argb(255, flashAlpha, flashAlpha, flashAlpha));
                flashAlpha -= 32;
            } else {
                canvas.drawColor(Color.BLACK);
            }

            // Hidden firecrackers neither move nor draw while their firework plays.
            for (Firecracker firecracker : firecrackers) {
                if (firecracker.active) {
                    firecracker.advance();
                    canvas.drawBitmap(firecracker.bitmap, firecracker.matrix, null);
                }
            }

            // Effects run before bursts, so bursts they emit this frame are drawn on top of them.
            for (Effect effect : effects) {
                if (effect.updateAndDraw(canvas)) {
                    pendingRemovals.add(effect);
                }
            }

            while (pendingRemovals.size() != 0) {
                effects.remove(pendingRemovals.remove(0));
            }

            for (DrawAfterEffect burst : bursts) {
                if (burst.drawEffect(canvas)) {
                    expiredBursts.add(burst);
                }
            }

            while (expiredBursts.size() != 0) {
                bursts.remove(expiredBursts.remove(0));
            }

            // Queues the next frame; this self-scheduling is the whole animation loop.
            postInvalidate();
        }
    }

    class EmptyRenderer implements Renderer {
        @Override
        public void draw(Canvas canvas) {
        }
    }

    interface VibeCallback {
        void onVibe();
    }

    /**
     * Optional; with no callback set, ignite skips vibration.
     */
    public void setVibeCallback(VibeCallback callback) {
        vibeCallback = callback;
    }
}
