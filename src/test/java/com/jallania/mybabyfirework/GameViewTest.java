/*
 * Drives the game view inside a fully set-up MainActivity under Robolectric with native graphics,
 * calling draw on an off-screen bitmap by hand so that the tests count frames as draw calls. setUp
 * keeps the view, its private firecracker array read by reflection, and the firecracker size from
 * resources; helpers spread the firecrackers apart, run frames, read private lists and build
 * multi-finger touches. The tests cover the rise from the bottom, ignition with vibration and
 * sound, bursts and relaunch, which of two overlapping firecrackers is hit, pause freezing, and
 * freeing of sound and bitmaps on destroy. tearDown runs the rest of the lifecycle unless a test
 * already did and cleared the controller.
 */
package com.jallania.mybabyfirework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The game screen in a real MainActivity, its frames drawn by hand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {
    /**
     * Set to null by a test that destroys the activity itself, so tearDown does not destroy it a
     * second time.
     */
    private ActivityController<MainActivity> controller;
    private GameView view;
    private Bitmap screen;
    private Canvas canvas;
    /**
     * The view's own array, not a copy, so writing positionX or currentY here moves the
     * firecrackers the view draws and hit-tests.
     */
    private Firecracker[] firecrackers;
    private int size;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        view = controller.get().findViewById(R.id.gameView);
        // Sized to the view, so pixel reads such as (1, 1) see exactly what the view drew in the
        // last frame.
        screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(screen);
        firecrackers = ReflectionHelpers.getField(view, "firecrackers");
        size = view.getResources().getDimensionPixelSize(R.dimen.firecrackerSize);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            view.draw(canvas);
        }
    }

    /**
     * Untyped because the element types are private to the view, so callers check only sizes,
     * emptiness or instanceof.
     */
    private List<?> list(String name) {
        return ReflectionHelpers.getField(view, name);
    }

    /** Side by side, so that no two overlap. */
    private void spread() {
        // With five firecrackers and a size of 100 this gives x = 0, 100, 200, 300, 400, so their
        // boxes touch but never overlap and each touch hits one.
        for (int i = 0; i < firecrackers.length; i++) {
            firecrackers[i].positionX = i * size;
        }
    }

    /** Puts one more finger down on each firecracker in turn, keeping the earlier ones down. */
    private void touch(Firecracker... targets) {
        // Dispatch i carries i + 1 pointers: the first is ACTION_DOWN with one pointer, and each
        // later one is ACTION_POINTER_DOWN with its pointer index in the bits above
        // ACTION_POINTER_INDEX_SHIFT; for the second finger that is 5 | (1 << 8) = 261.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[targets.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[targets.length];
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < targets.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Aims at the centre of the firecracker's box as it stands now, so the fingers follow
            // wherever earlier frames moved it.
            coords[i].x = targets[i].positionX + targets[i].getWidth() / 2f;
            coords[i].y = targets[i].currentY + targets[i].getHeight() / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // All events share one down and event time; after the pointer count come meta state,
            // button state, x and y precision 1, then device id, edge flags, source and flags all
            // 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, i + 1, properties, coords,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void firecrackersRiseSpinningFromTheBottom() {
        assertEquals(5, firecrackers.length);
        // Target heights must lie in [size, launchY + size); with a height of 800 and a size of
        // 100, launchY is 460, so targets fall in [100, 560).
        int launchY = (int) (view.getHeight() * 0.7f) - size;
        for (Firecracker firecracker : firecrackers) {
            assertEquals(size, firecracker.getWidth());
            // Every firecracker starts with its top at the view's height, just out of sight below
            // the bottom edge.
            assertEquals(view.getHeight(), firecracker.currentY, 0);
            assertTrue(firecracker.positionX >= 0 && firecracker.positionX <= view.getWidth() - size);
            assertTrue(firecracker.targetY >= size && firecracker.targetY < launchY + size);
        }
        frames(10);
        for (Firecracker firecracker : firecrackers) {
            // Ten draws leave each firecracker at a rotation of exactly 40 while it is still
            // between the bottom and its target height.
            assertEquals(40, firecracker.rotation);
            assertTrue(firecracker.currentY < view.getHeight() && firecracker.currentY > firecracker.targetY);
        }
    }

    @Test
    public void touchIgnitesFirecrackersUnderEachFinger() {
        // all still below the bottom edge: a touch on the empty screen does nothing
        MotionEvent empty = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        // Sent before any frame, while all firecrackers still sit at the bottom edge, so the
        // centre of the screen hits nothing and no effect starts.
        view.dispatchTouchEvent(empty);
        assertTrue(list("effects").isEmpty());

        spread();
        frames(20);
        // Clears the 50 ms pulse from activity start-up, so the pulse checked below comes from
        // ignition alone.
        ShadowVibrator.reset();
        touch(firecrackers[0], firecrackers[3]);

        assertFalse(firecrackers[0].active);
        assertFalse(firecrackers[3].active);
        assertTrue(firecrackers[1].active);
        List<?> effects = list("effects");
        assertEquals(2, effects.size());
        for (int i = 0; i < 2; i++) {
            Object effect = effects.get(i);
            // Each effect is either a sphere or a shell firework; its owner must be the
            // firecracker in touch order, firecrackers[0] and then firecrackers[3].
            Firecracker owner = effect instanceof SphereFirework ? ((SphereFirework) effect).owner : ((ShellFirework) effect).owner;
            assertSame(firecrackers[i * 3], owner);
        }
        assertEquals(50, shadowOf((Vibrator) controller.get().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(view, "soundPool"));
        // Read from Robolectric's shadow by reflection: one playback per ignited firecracker, the
        // first with the touch sound id.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(sounds, "playedSounds");
        assertEquals(2, played.size());
        assertEquals((int) ReflectionHelpers.getField(view, "touchSoundId"), played.get(0).soundId);

        // the flash: white, then fading to black over eight frames
        frames(1);
        // The first frame after ignition paints the whole screen white; the corner pixel stays off
        // black through the next seven and is black by the ninth draw.
        assertEquals(Color.WHITE, screen.getPixel(1, 1));
        frames(7);
        assertNotEquals(Color.BLACK, screen.getPixel(1, 1));
        frames(1);
        assertEquals(Color.BLACK, screen.getPixel(1, 1));
    }

    @Test
    public void fireworkBurstsAndFirecrackerRisesAgain() {
        spread();
        frames(20);
        touch(firecrackers[2]);
        int mostBursts = 0;
        // Bounded at 400 frames so a firework that never ends fails the assertion instead of
        // looping forever; the largest burst count seen is kept.
        for (int frame = 0; frame < 400 && !list("effects").isEmpty(); frame++) {
            frames(1);
            mostBursts = Math.max(mostBursts, list("bursts").size());
        }
        assertTrue(list("effects").isEmpty());
        assertTrue(mostBursts > 0);

        assertTrue(firecrackers[2].active);
        // Once its firework ends, the firecracker is active again at the bottom edge and starts
        // rising on the next frame.
        assertEquals(view.getHeight(), firecrackers[2].currentY, 0);
        frames(1);
        assertTrue(firecrackers[2].currentY < view.getHeight());

        // Bursts outlive the firework that made them, so they are drained in a separate bounded
        // loop.
        for (int frame = 0; frame < 400 && !list("bursts").isEmpty(); frame++) {
            frames(1);
        }
        assertTrue(list("bursts").isEmpty());
    }

    @Test
    public void hitGoesToTheTopMostFirecracker() {
        spread();
        frames(20);
        // Places firecrackers[1] exactly on firecrackers[3]; the shared centre ignites only
        // firecrackers[3], the later one in the array.
        firecrackers[1].positionX = firecrackers[3].positionX;
        firecrackers[1].currentY = firecrackers[3].currentY;
        touch(firecrackers[3]);
        assertFalse(firecrackers[3].active);
        assertTrue(firecrackers[1].active);
    }

    @Test
    public void burstsComeOnlyOnceFewerThan150SparksRemain() {
        // Built directly with no view, so the firework classes are checked on their own.
        Firecracker owner = new Firecracker(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (int kind = 0; kind < 2; kind++) {
            List<Integer> sparksAtBursts = new ArrayList<>();
            // A one-element holder so the listener, created before the firework, can read the
            // firework's spark list once it is assigned.
            Effect[] effect = new Effect[1];
            Effect.BurstListener listener = (x, y, distRatio) ->
                    sparksAtBursts.add(((List<?>) ReflectionHelpers.getField(effect[0], "sparks")).size());
            if (kind == 0) {
                // Static setup with the listener, so it applies to the sphere firework built next.
                SphereFirework.setup(12, listener);
                effect[0] = new SphereFirework(160, 200, 120, owner);
            } else {
                ShellFirework.setup(12, listener);
                effect[0] = new ShellFirework(160, 200, 120, owner);
            }
            // A firework starts with at least 150 sparks, so every burst must wait until some
            // sparks are gone.
            assertTrue(((List<?>) ReflectionHelpers.getField(effect[0], "sparks")).size() >= 150);
            owner.active = false;
            // updateAndDraw returns false while the firework runs and true when it ends; the owner
            // stays inactive until then and is active again afterwards.
            while (!effect[0].updateAndDraw(canvas)) {
                assertFalse(owner.active);
            }
            assertTrue(owner.active);
            assertFalse(sparksAtBursts.isEmpty());
            // Sphere fireworks burst at most six times and shell fireworks at most eight, each
            // time with fewer than 150 sparks left.
            assertTrue(sparksAtBursts.size() <= (kind == 0 ? 6 : 8));
            for (int sparks : sparksAtBursts) {
                assertTrue(sparks < 150);
            }
        }
    }

    @Test
    public void pauseFreezesFramesAndTouchesUntilResume() {
        spread();
        frames(5);
        // While paused, draw calls move nothing and a touch on firecrackers[0] leaves it active.
        controller.pause();
        float y = firecrackers[0].currentY;
        frames(5);
        touch(firecrackers[0]);
        assertEquals(y, firecrackers[0].currentY, 0);
        assertTrue(firecrackers[0].active);

        controller.resume();
        // After resume one frame is enough to move it up, and the same touch now ignites it.
        frames(1);
        assertTrue(firecrackers[0].currentY < y);
        touch(firecrackers[0]);
        assertFalse(firecrackers[0].active);
    }

    @Test
    public void destroyFreesSoundBitmapsEffectsAndBursts() {
        spread();
        frames(20);
        touch(firecrackers[0]);
        Object effect = list("effects").get(0);
        // Runs frames until the first burst appears, so destroy has bursts as well as an effect to
        // free.
        for (int frame = 0; frame < 400 && list("bursts").isEmpty(); frame++) {
            frames(1);
        }
        assertFalse(list("bursts").isEmpty());

        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy the activity again.
        controller = null;
        assertNull(ReflectionHelpers.getField(view, "soundPool"));
        for (Firecracker firecracker : firecrackers) {
            assertTrue(firecracker.bitmap.isRecycled());
        }
        assertTrue(list("effects").isEmpty());
        assertTrue(list("bursts").isEmpty());
        Bitmap[] sprites = ReflectionHelpers.getField(effect, "sprites");
        // the white sprite at index 0 is shared with every other firework and stays
        assertFalse(sprites[0].isRecycled());
        for (int i = 1; i < sprites.length; i++) {
            assertTrue(sprites[i].isRecycled());
        }
        // DrawAfterEffect's static bitmap, read by reflection, is recycled too.
        assertTrue(((Bitmap) ReflectionHelpers.getStaticField(DrawAfterEffect.class, "bmp")).isRecycled());
        // a second release does no harm
        view.release();
    }
}
