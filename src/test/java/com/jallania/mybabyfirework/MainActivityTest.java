/*
 * Runs MainActivity under Robolectric to check the kiosk screen it inherits: the full-screen
 * immersive window, the controls in its layout, a vibration setting that survives a restart, lock
 * task pinning, the system's lock task escape message and the slide-to-exit button. setUp swaps in
 * a proxy for the activity client controller that counts escape message requests and forwards
 * every other call to a deep proxy from Robolectric, then starts the activity. tearDown destroys
 * the activity unless a test already did, then undoes the swap. A helper sends single-pointer
 * touches at a chosen x to drag the exit button.
 */
package com.jallania.mybabyfirework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityClient;
import android.app.ActivityManager;
import android.app.IActivityClientController;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.jallania.widget.BevelPanel;
import com.jallania.widget.ImageButton;
import com.jallania.widget.SlideExitButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** The kiosk screen that MainActivity inherits from ActivityManager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Compared with equals, so the decor must show exactly these six flags and no others.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * A fresh count for each test, since JUnit builds a new instance for every test method.
     */
    private int escapeMessages;

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Before
    public void setUp() {
        // The lock task escape message is the system's: count the activity's requests for it and
        // leave the rest to Robolectric's stand-in for the system.
        IActivityClientController system = ReflectionHelpers.createDeepProxy(IActivityClientController.class);
        // Installed before start(), so calls the activity makes while it is created already go
        // through the proxy.
        ActivityClient.setActivityClientController((IActivityClientController) Proxy.newProxyInstance(
                IActivityClientController.class.getClassLoader(),
                new Class<?>[] {IActivityClientController.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showLockTaskEscapeMessage")) {
                        escapeMessages++;
                        return null;
                    }
                    try {
                        // Method.invoke wraps what the call throws in InvocationTargetException;
                        // rethrowing the cause gives the caller the original exception.
                        return method.invoke(system, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
        start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Undoes the replacement made in setUp.
        ActivityClient.setActivityClientController(null);
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private int lockState() {
        // Read through the activity manager, whose lock state Robolectric's shadow keeps and tests
        // can set.
        return ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getLockTaskModeState();
    }

    @Test
    public void startsFullScreenWithItsControls() {
        int windowFlags = activity.getWindow().getAttributes().flags;
        // Each flag is masked out, so other window flags may be set as well.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, windowFlags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View decor = activity.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        // The 50 ms pulse at start-up shows vibration is on by default.
        assertEquals(50, vibrator().getMilliseconds());

        assertTrue(activity.findViewById(R.id.gameView) instanceof GameView);
        assertTrue(activity.findViewById(R.id.muteToggle) instanceof ToggleButton);
        assertTrue(activity.findViewById(R.id.btnVibe) instanceof ToggleButton);
        assertTrue(activity.findViewById(R.id.btnLock) instanceof ImageButton);
        assertTrue(activity.findViewById(R.id.arraw) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.btnExit) instanceof SlideExitButton);
        BevelPanel track = activity.findViewById(R.id.exitBg);
        assertTrue(track.getBackground() instanceof BitmapDrawable);

        // the bars come back hidden on focus gain and after the system shows them
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
    }

    @Test
    public void adsStandInLogsLifeEventsAndHidesRewardButton() {
        assertEquals(View.GONE, activity.findViewById(R.id.actionButton).getVisibility());
        controller.pause().stop().destroy();
        String events = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleServiceManager")) {
            events += item.msg + "\n";
        }
        assertTrue(events, events.contains("state/life/onCreate\n"));
        assertTrue(events, events.contains("state/life/onDestroy\n"));
        // Already destroyed above, so tearDown must skip it.
        controller = null;
    }

    @Test
    public void vibrationToggleIsKeptAndPulsesOnlyWhenOn() {
        ToggleButton vibe = activity.findViewById(R.id.btnVibe);
        assertTrue(vibe.isChecked());

        ShadowVibrator.reset();
        // Clicking turns vibration off, and a later onVibe then gives no pulse at all.
        vibe.performClick();
        activity.onVibe();
        assertEquals(0, vibrator().getMilliseconds());

        controller.pause().stop().destroy();
        // A restarted activity keeps the off state, so the setting is stored rather than reset.
        start();
        vibe = activity.findViewById(R.id.btnVibe);
        assertFalse(vibe.isChecked());

        ShadowVibrator.reset();
        vibe.performClick();
        // Turning it back on pulses 50 ms at once, and onVibe pulses 50 ms again.
        assertEquals(50, vibrator().getMilliseconds());
        ShadowVibrator.reset();
        activity.onVibe();
        assertEquals(50, vibrator().getMilliseconds());
    }

    @Test
    public void lockPinsAndWhenPinnedShowsEscapeMessage() {
        // Back before any lock shows no escape message.
        activity.onBackPressed();
        assertEquals(0, escapeMessages);

        View lock = activity.findViewById(R.id.btnLock);
        lock.performClick();
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockState());
        assertEquals(0, escapeMessages);

        // pinned by the user: the button shows the message and starts no lock task
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_PINNED);
        lock.performClick();
        assertEquals(ActivityManager.LOCK_TASK_MODE_PINNED, lockState());
        assertEquals(1, escapeMessages);

        // While pinned, back asks for the message again and does not finish the activity.
        activity.onBackPressed();
        assertEquals(2, escapeMessages);
        assertFalse(activity.isFinishing());
    }

    private void touch(View button, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at y = 10 with no meta state, sent straight to the button so its
        // own onTouchEvent gets it.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    @Test
    public void slideToTheEndUnpinsAndExits() {
        activity.findViewById(R.id.btnLock).performClick();
        View button = activity.findViewById(R.id.btnExit);
        View arrow = activity.findViewById(R.id.arraw);
        // The button's far-end translation, as SlideExitButton computes it, when the button starts
        // at the track's left edge.
        int end = activity.findViewById(R.id.exitBg).getWidth() - button.getWidth();
        assertTrue(end > 0);

        // DOWN at x = 10 sets a touch offset of 10, so a move to 10 + end / 2 gives a translation
        // of end / 2; with end = 300 that is 150.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_MOVE, 10 + end / 2);
        assertEquals(end / 2, button.getTranslationX(), 0.5f);
        assertEquals(View.INVISIBLE, arrow.getVisibility());
        // let go half way: back to the start, still pinned
        touch(button, MotionEvent.ACTION_UP, 10 + end / 2);
        assertEquals(0, button.getTranslationX(), 0);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockState());
        assertFalse(activity.isFinishing());

        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_MOVE, 10 + end / 2);
        // The move reaches the end exactly, so the button leaves lock task, the state goes to NONE
        // and the activity finishes.
        touch(button, MotionEvent.ACTION_MOVE, 10 + end);
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, lockState());
        assertTrue(activity.isFinishing());
    }
}
