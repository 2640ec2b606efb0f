/*
 * Hosts GameView as a kiosk-style screen, ties the view's lifecycle to the activity, and adds
 * background music with a persisted mute switch. The activity registers itself as the view's
 * vibration callback, loads the mute preference into the toggle, and hands the action button to
 * ads. Pausing stops the game loop and releases the music, and resuming restarts both. Destroying
 * the activity releases the view's sound and bitmaps.
 */
package com.jallania.mybabyfirework;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jallania.utility.BGManager;
import com.jallania.widget.ImageButton;

public class MainActivity extends com.jallania.utility.ActivityManager implements GameView.VibeCallback {
    private GameView gameView;
    private BGManager musicPlayer;
    private ToggleButton muteToggle;
    private boolean muted;
    private ImageButton actionButton;

    /**
     * After the default handling, shows a notice when the task is pinned. API 23 and later read
     * the lock task state and call showLockTaskEscapeMessage, API 21 and 22 use isInLockTaskMode
     * with a toast, and older releases show nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (manager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE) {
                    showLockTaskEscapeMessage();
                }

            } else {
                if (manager.isInLockTaskMode()) {
                    Toast.makeText(this, getString(R.string.locked), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameView = findViewById(R.id.gameView);
        gameView.setVibeCallback(this);

        musicPlayer = new BGManager(this);

        muteToggle = findViewById(R.id.muteToggle);
        // The "mute" preference holds true when sound is off; the toggle shows the opposite, so
        // checked means sound on.
        muted = getPreferences("mute", false);

        muteToggle.setChecked(!muted);
        musicPlayer.onMute(muted);

        muteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the stored preference, the field and the player in step on every toggle
                // change.
                setPreferences("mute", !isChecked);
                muted = !isChecked;
                musicPlayer.onMute(muted);
            }
        });

        actionButton = findViewById(R.id.actionButton);
        serviceManager.setRewardButton(actionButton);

        serviceManager.logEvent("state", "life", "onCreate");
    }

    @Override
    protected void onDestroy() {
        gameView.release();
        serviceManager.logEvent("state", "life", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        gameView.pause();
        musicPlayer.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        gameView.resume();
        musicPlayer.onResume();
    }
}
