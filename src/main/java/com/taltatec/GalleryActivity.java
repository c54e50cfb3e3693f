/*
 * Shows a grid of five frame images and, when one is tapped, opens FrameActivity with that grid
 * position and closes itself. onCreate builds one AdRequest, attaches a large banner at the bottom
 * and starts an interstitial load that shows the ad as soon as it is ready. Pausing, destroying or
 * backing out clears mInterstitial, and then the ad is not shown. A progress dialog covers the
 * screen while ads load. A worker thread sleeps eight seconds and then cancels the dialog on the
 * UI thread.
 */
package com.taltatec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GalleryActivity extends Activity {

	/**
	 * Last grid position tapped or selected. It is public static, so it can still be read after
	 * this activity finishes.
	 */
	public static int imgposition;

	/**
	 * Drawable IDs handed to the grid adapter: five entries, bg1 to bg5 in order.
	 */
	public static int[] imageIDs = { R.drawable.bg1,
			R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5 };

	ProgressDialog pDialog;
	ImageView selframe;
	public static String imgpath;

	
	private InterstitialAd mInterstitial = null;

	AdRequest adRequest;

	private com.google.android.gms.ads.AdView adView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mInterstitial = null;
		adView.destroy();
		// The loading dialog goes with the screen; the delayed cancel then finds none.
		pDialog.dismiss();
		pDialog = null;

		Log.e("on destroy", "on null ");

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the reference means a load that completes after the pause is not shown, because
		// showads only shows a non-null interstitial.
		mInterstitial = null;

		Log.e("on destroy", "on null ");

	}

	public void loadads() {

		// A new interstitial is built on each call. It loads with adRequest, so onCreate must
		// build that request before calling this.
		mInterstitial = new InterstitialAd(this);

		mInterstitial.setAdUnitId(getResources().getString(
				R.string.app_AD_intrestialid));

		mInterstitial.loadAd(adRequest);

		mInterstitial.setAdListener(new ToastAdListener(this) {

			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d(getClass().getName(), "add loaded!!!!");

				// The ad is shown as soon as it loads rather than waiting for a user action.
				showads();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			public void onAdClosed() {
				Log.v("rameshhhhh", "add closed!!!!");
				super.onAdClosed();

			}

		});
	}

	public void showads() {
		// Any exception while showing is dropped, so a failed show leaves the screen as it is.
		try {

			Log.e("bhhhhhh", "showads");
			if (mInterstitial != null) {

				if (mInterstitial.isLoaded()) {
					Log.e("bhhhhhh", "isLoaded");
					mInterstitial.show();
				} else {
					Log.e("Check Ramesh",
							"Ad is not loaded,Again you are requesting");

				}
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mInterstitial = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView; it removes the title bar for this screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gallery);

		adView = new AdView(GalleryActivity.this);

		adView.setAdUnitId(getResources().getString(R.string.app_AD_bannerid));

		adView.setAdSize(AdSize.LARGE_BANNER);

		adView.setAdListener(new ToastAdListener(this));

		LinearLayout layout1 = (LinearLayout) findViewById(R.id.rootViewGroupbottom);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layout1.addView(adView, params1);

		// One request object serves both the banner and the interstitial. The emulator and the
		// listed device IDs receive test ads.
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("54CBDEE468C9BC558663F31AA6C88D2E")
				.addTestDevice("").addTestDevice("").build();

		adView.loadAd(adRequest);

		loadads();

		// The last argument makes the dialog not cancelable by the user, so only the delayed
		// thread below or onDestroy removes it.
		pDialog = ProgressDialog.show(this, "", "please wait loading...",
				false, false);
		// Dismiss the loading dialog after a fixed delay
		Thread d = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(8000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The dialog is a UI object, so the cancel is posted to the main thread rather
				// than run on this worker.
				runOnUiThread(new Runnable() {
					public void run() {
						if (pDialog != null)
							pDialog.cancel();
					}
				});
			}
		});
		d.start();
		GridView gallery = (GridView) findViewById(R.id.gallery1);

		gallery.setAdapter(new ImageAdapter(this));

		CustomizedGridAdapter1 adapter = new CustomizedGridAdapter1(this,
				imageIDs);

		// This adapter replaces the ImageAdapter set just above, so the grid shows imageIDs.
		gallery.setAdapter(adapter);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				imgposition = position;

				startActivity(new Intent(GalleryActivity.this,
						FrameActivity.class).putExtra("imgframe", imgposition));
				// Finishing removes this screen from the back stack, so going back from
				// FrameActivity does not return to the grid.
				finish();
			}
		});

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Selection also updates imgposition but opens nothing.
				imgposition = position;
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}
}
