/*
 * Stand-in for Google's ad and analytics services, which no package registry serves here. No ad
 * ever loads, so the reward button stays hidden; events and exceptions go to the Android log.
 */
package com.jallania.utility;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.jallania.widget.ImageButton;

public class GoogleServiceManager {
	private static final String tag = "GoogleServiceManager";

	public GoogleServiceManager(Activity activity) {
	}

	public void startLoadReward() {
		Log.i(tag, "no reward ad service here");
	}

	public void startLoadInterstitial() {
		Log.i(tag, "no interstitial ad service here");
	}

	/**
	 * The button would offer a loaded reward ad; none loads, so it stays hidden.
	 */
	public void setRewardButton(ImageButton button) {
		button.setVisibility(View.GONE);
	}

	public void logEvent(String category, String action, String label) {
		Log.i(tag, category + "/" + action + "/" + label);
	}

	public static void sendExcption(Exception ex) {
		Log.e(tag, "exception", ex);
	}

	// No ad views exist to pause, resume or destroy.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
