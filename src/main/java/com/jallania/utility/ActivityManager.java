/*
 * Runs a full-screen activity that keeps the screen on and holds the system bars hidden in sticky
 * immersive mode, hiding them again when they reappear or the window regains focus. onCreate
 * creates a GoogleServiceManager, which is later forwarded pause, resume and destroy. It also
 * wires a vibration toggle stored under "vibe" in private shared preferences, a screen-pinning
 * button and a slide exit button. The typed getPreferences and setPreferences pairs wrap that
 * preference file and toast any failure.
 */
package com.jallania.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jallania.mybabyfirework.R;
import com.jallania.widget.ImageButton;
import com.jallania.widget.SlideExitButton;

public class ActivityManager extends Activity {
	protected GoogleServiceManager serviceManager;

	private static final String tag = "ActivityManager";
	private SharedPreferences preferences;
	private Vibrator vibe;
	private boolean isVibe = false;
	private ToggleButton btnVibe;
	private ImageButton btnLock;
	private SlideExitButton btnExit;
	/**
	 * Written out in full because this class shadows the platform ActivityManager's simple name;
	 * it is used only to read lock-task state.
	 */
	protected android.app.ActivityManager manager;
	
	/**
	 * The back key is swallowed, so it never finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static asset state is set up before the layout is inflated and the services start.
		AssetLoader.init(this);
		
		preferences = getSharedPreferences(getPackageName(),
				Activity.MODE_PRIVATE);

		setContentView(R.layout.activity_main);

		serviceManager = new GoogleServiceManager(this);
		serviceManager.startLoadReward();
		serviceManager.startLoadInterstitial();
		manager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Applies the immersive flags now; the listener below puts them back whenever the
				// fullscreen bit is cleared, for example when the user swipes the bars into view.
				getWindow().getDecorView().setSystemUiVisibility(flags);
				final View decorView = getWindow().getDecorView();
				decorView
						.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
							@Override
							public void onSystemUiVisibilityChange(int visibility) {
								if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
									decorView.setSystemUiVisibility(flags);
								}
							}
						});
			}
		} catch (Exception ex) {
			GoogleServiceManager.sendExcption(ex);
		}

		btnVibe = findViewById(R.id.btnVibe);
		btnExit = findViewById(R.id.btnExit);
		btnLock = findViewById(R.id.btnLock);
		btnExit.set(this, findViewById(R.id.exitBg), findViewById(R.id.arraw));
		
		// Screen pinning needs API 21; on older devices the lock button is hidden and its width
		// set to 0 so it leaves no gap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			 btnLock.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					startLockTask();
				}
			});
		}else{
			btnLock.setVisibility(View.INVISIBLE);
			btnLock.getLayoutParams().width = 0;
		}
		

		try {
			vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// A 50 ms pulse at start-up also probes the vibrator: if getting or using it throws,
			// the catch hides the toggle and zeroes its width.
			vibe.vibrate(50);
			// Defaults to on when no value has been stored.
			isVibe = getPreferences("vibe", true);
			btnVibe.setChecked(isVibe);
			btnVibe.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Saves first, then updates the field so that onVibe pulses only when the
					// toggle is switched on.
					setPreferences("vibe", isChecked);
					isVibe = isChecked;
					onVibe();
				}
			});
		} catch (Exception e) {
			btnVibe.setVisibility(View.INVISIBLE);
			btnVibe.getLayoutParams().width = 0;
		}

	}

	/**
	 * Field initialisers run when the object is built, so flags is already set when onCreate reads
	 * it even though it is declared below.
	 */
	final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

			| View.SYSTEM_UI_FLAG_LAYOUT_STABLE

			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

			| View.SYSTEM_UI_FLAG_FULLSCREEN;

	public void onWindowFocusChanged(boolean hasFocus)

	{

		super.onWindowFocusChanged(hasFocus);

		try {
			// Hides the bars again each time the window regains focus, such as after a dialog
			// closes.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus)

			{

				getWindow().getDecorView().setSystemUiVisibility(flags);

			}
		} catch (Exception ex) {
			GoogleServiceManager.sendExcption(ex);
		}

	}

	public void onVibe() {
		// Pulses only while the toggle is on; any vibrator error is ignored.
		if (isVibe) {
			try {
				vibe.vibrate(50);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onPause() {
		// The service manager is paused before the activity and resumed after it, in mirrored
		// order.
		serviceManager.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		serviceManager.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public void startLockTask(){
		// The already-pinned case is checked first: API 23 and up read getLockTaskModeState, while
		// API 21 and 22 use isInLockTaskMode. A pinned task shows an escape message or a locked
		// toast instead of pinning again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (manager.getLockTaskModeState() == android.app.ActivityManager.LOCK_TASK_MODE_NONE) {
					try {
						super.startLockTask();
					} catch (Exception ex) {
						GoogleServiceManager.sendExcption(ex);
					}
				} else {
					showLockTaskEscapeMessage();
				}
			} else {
				if (!manager.isInLockTaskMode()) {
					try {
						super.startLockTask();
					} catch (Exception ex) {
						GoogleServiceManager.sendExcption(ex);
					}
				} else {
					Toast.makeText(this, getString(R.string.locked),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@Override
	public void stopLockTask(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try{
			// Any failure while unpinning is ignored.
			super.stopLockTask();}catch(Exception ex){}
		}
	}
	
	public void exit() {
		finish();
	}

	@Override
	protected void onDestroy() {
		serviceManager.onDestroy();
		super.onDestroy();
	}

	public boolean getPreferences(String key, boolean dflt) {
		try {
			// If the key holds a non-boolean value, getBoolean throws ClassCastException; the
			// error is toasted and false is returned, not dflt, just as the long overload returns
			// 0.
			return preferences.getBoolean(key, dflt);
		} catch (Exception ex) {
			Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_LONG)
					.show();
		}

		return false;
	}

	public void setPreferences(String key, boolean val) {
		try {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, val);
			// commit writes synchronously on the calling thread; its success flag is not checked.
			editor.commit();
		} catch (Exception ex) {
			Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	public long getPreferences(String key, long dflt) {
		try {
			return preferences.getLong(key, dflt);
		} catch (Exception ex) {
			Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_LONG)
					.show();
		}
		return 0L;
	}

	public void setPreferences(String key, long val) {
		try {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(key, val);
			editor.commit();
		} catch (Exception ex) {
			Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_LONG)
					.show();
		}

	}
}
