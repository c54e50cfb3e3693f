// Stand-in for the ad service's banner view, which is not rebuilt here (see README): a plain
// view that shows no ad and answers each loadAd later on the main thread with onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private AdListener listener = new AdListener() {
	};

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// This always reports loaded; the library may call onAdFailedToLoad instead.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	/** A destroyed banner tells its listener nothing more. */
	public void destroy() {
		listener = new AdListener() {
		};
	}
}
