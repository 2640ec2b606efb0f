/*
 * Checks MainActivity's background music through its private BGManager, read by reflection,
 * together with the mute toggle. Music counts as playing while BGManager's soundThread field is
 * non-null, and the mute choice is read from the mute key in the shared preferences named after
 * the package. The tests cover samples really written to an AudioTrack, toggling with audio focus
 * given up, mute holding across restart and resume, pause and resume, and audio focus changes.
 */
package com.jallania.mybabyfirework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.ToggleButton;

import com.jallania.utility.BGManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

/** The background loop through BGManager, as MainActivity joins it, and its mute toggle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {
    private ActivityController<MainActivity> controller;
    private BGManager music;
    private ToggleButton toggle;

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        music = ReflectionHelpers.getField(controller.get(), "musicPlayer");
        toggle = controller.get().findViewById(R.id.muteToggle);
    }

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        // pause stops the loop's thread
        controller.pause().stop().destroy();
    }

    private boolean playing() {
        return ReflectionHelpers.getField(music, "soundThread") != null;
    }

    private boolean storedMute() {
        SharedPreferences preferences = controller.get().getSharedPreferences(
                controller.get().getPackageName(), Context.MODE_PRIVATE);
        // The key must be written explicitly, so a default false cannot pass for an unmuted
        // choice.
        assertTrue(preferences.contains("mute"));
        return preferences.getBoolean("mute", false);
    }

    private ShadowAudioManager audio() {
        return shadowOf((AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void loopPlaysAndToggleSwitchesIt() throws Exception {
        AtomicInteger loudBytes = new AtomicInteger();
        // Counts non-zero bytes across all AudioTrack writes; the silent first buffer adds none.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            for (byte b : data) {
                if (b != 0) {
                    loudBytes.incrementAndGet();
                }
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            assertTrue(toggle.isChecked());
            assertTrue(playing());
            // BGManager itself is the listener of the last audio focus request.
            assertSame(music, audio().getLastAudioFocusRequest().listener);
            // the silent first buffer is followed by the loop's samples
            for (int i = 0; i < 100 && loudBytes.get() == 0; i++) {
                Thread.sleep(50);
            }
            assertTrue(loudBytes.get() > 0);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }

        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertTrue(storedMute());
        assertFalse(playing());
        // focus is given up, so no later focus gain plays while muted
        assertSame(music, audio().getLastAbandonedAudioFocusListener());

        toggle.performClick();
        assertFalse(storedMute());
        assertTrue(playing());
    }

    @Test
    public void muteHoldsAcrossRestartAndResume() {
        toggle.performClick();
        controller.pause().stop().destroy();

        start();
        assertFalse(toggle.isChecked());
        assertFalse(playing());

        // Resuming while muted must not start the loop again.
        controller.pause().resume();
        assertFalse(playing());
    }

    @Test
    public void pauseStopsAndResumeRestarts() {
        controller.pause();
        assertSame(music, audio().getLastAbandonedAudioFocusListener());
        assertFalse(playing());

        controller.resume();
        assertTrue(playing());
    }

    @Test
    public void focusLossStopsAndGainStarts() {
        // A transient loss stops the loop, a gain restarts it, and a full loss stops it again.
        music.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(playing());
        music.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
        music.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(playing());
    }
}
