// Stand-in for the ad service's full-screen ad: no ad network is reached here. A load request
// counts as loaded, and show() closes the ad at once through the listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The real InterstitialAd loads in the background and reports isLoaded true only once an ad
	 * has arrived.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * The real ad stays on screen and calls onAdClosed only when the user dismisses it.
	 */
	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
