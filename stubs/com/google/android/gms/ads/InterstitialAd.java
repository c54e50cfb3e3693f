// Stand-in for the ad service's interstitial, which is not rebuilt here (see README): it shows
// no ad; loadAd is answered later on the main thread with onAdLoaded, after which the ad is
// loaded, and show() answers with onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// This opens even when unloaded; the library shows nothing then.
		listener.onAdOpened();
	}
}
