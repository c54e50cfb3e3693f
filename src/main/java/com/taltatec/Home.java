/*
 * Main menu with three buttons that open the gallery, the creations screen or this app's store
 * page; a large banner ad loads at the bottom on create. Back does not leave directly. It opens a
 * dialog with a grid of four other apps, each opening its store page through searchonPlay, plus
 * buttons to rate, cancel or exit. Store pages are tried first with the market scheme and, if
 * starting that intent throws, again with the web address. loadads builds an interstitial with the
 * shared adRequest and shows it when it loads, and pause and destroy clear it.
 */
package com.taltatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends Activity {

	final Context context = this;
	AlertDialog shareDialog;
	Button start, creations, rateus;
	ProgressDialog pDialog;

	SharedPreferences sharePref;
	RelativeLayout rlayout;
	
	private InterstitialAd mInterstitial = null;

	AdRequest adRequest;
	private ImageView imageExit,imageCancel;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the reference keeps a pending load from showing an ad after the screen is gone,
		// since showads checks for null.
		mInterstitial = null;
		adView.destroy();

		Log.e("on destroy", "on null ");

	}

	@Override
	protected void onPause() {
		super.onPause();
		mInterstitial = null;

		Log.e("on destroy", "on null ");

	}

	/**
	 * This requires adRequest to be built already, which onCreate does. Each call replaces any
	 * earlier interstitial.
	 */
	public void loadads() {

		mInterstitial = new InterstitialAd(Home.this);

		mInterstitial.setAdUnitId(getResources().getString(
				R.string.app_AD_intrestialid));

		mInterstitial.loadAd(adRequest);

		mInterstitial.setAdListener(new ToastAdListener(Home.this) {

			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d(getClass().getName(), "add loaded!!!!");

				// The ad is shown as soon as it finishes loading.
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

	/**
	 * It shows the ad only when the interstitial still exists and has finished loading; otherwise
	 * it just logs. Any exception while showing is dropped.
	 */
	public void showads() {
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

	private com.google.android.gms.ads.AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		start = (Button) findViewById(R.id.start);
		creations = (Button) findViewById(R.id.creations);
		rateus = (Button) findViewById(R.id.rateus);
		
		sharePref = getSharedPreferences("prefs", Context.MODE_PRIVATE);

		adView = new AdView(Home.this);

		adView.setAdUnitId(getResources().getString(R.string.app_AD_bannerid));

		adView.setAdSize(AdSize.LARGE_BANNER);

		adView.setAdListener(new ToastAdListener(this));

		LinearLayout layout1 = (LinearLayout) findViewById(R.id.rootViewGroupbottom);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layout1.addView(adView, params1);

		// This request is shared by the banner and loadads. The emulator and the listed devices
		// receive test ads.
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("54CBDEE468C9BC558663F31AA6C88D2E")
				.addTestDevice("").addTestDevice("").build();

		adView.loadAd(adRequest);

		rlayout = (RelativeLayout) findViewById(R.id.layout);

		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Home.this,
						GalleryActivity.class);
				startActivity(i);
			}
		});
		creations.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Home.this,
						Creations.class);
				startActivity(i);
			}
		});
		rateus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An installed store app handles the market scheme. If none can take it,
				// startActivity throws and the web page in the catch block is opened instead.
				String url = "market://details?id=" + getPackageName();
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} catch (Exception e) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
							+ getPackageName()));
					startActivity(i);
				}
			}
		});

	}

	/**
	 * app is a package name, opened with the same two-step attempt as the rate button. For
	 * example, "com.guitarphotoframes" opens that listing in the store app, or in a browser if
	 * that throws.
	 */
	public void searchonPlay(final String app) {
		try {
			String url = "market://details?id=" + app;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			String url = "https://play.google.com/store/apps/details?id="
					+ app;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}

	}

	/**
	 * Back is taken over entirely: super is not called, so the activity closes only through the
	 * dialog's exit button.
	 */
	public void onBackPressed() {

		showDailog();

	}
	/**
	 * The adapter receives crossapps and crossicons, and a tap at position i opens packages[i].
	 * All three arrays hold four entries and must stay aligned in order.
	 */
	String crossapps[] = { "Peacock Photo Frames", "Guitar Photo Frames",
	"Garden Photo Frames","Notebook Photo Frames" };

	int crossicons[] = { R.drawable.app1, R.drawable.app2, R.drawable.app3,
	R.drawable.app4 };

	String packages[] = { "com.sampleframes.peacock.photoframes", "com.guitarphotoframes",
    "com.sampleframes.garden.photoframes",
    "com.sampleframes.hd.notebookphotoframes" };

	public void showDailog() {

		// A fresh dialog is built on every back press.
		final Dialog dialog = new Dialog(Home.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up);

		GridView grid = (GridView) dialog.findViewById(R.id.grid);

		CustomGridAdapter adapter = new CustomGridAdapter(Home.this,
				crossapps, crossicons);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, position 1 opens com.guitarphotoframes, matching the second name
				// and icon.
				searchonPlay(packages[position]);
			}

		});
		grid.setAdapter(adapter);
		Button exitBtn = (Button) dialog.findViewById(R.id.exitBtn);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed first so it does not outlive the activity; finish then
				// closes this screen.
				finish();
			}
		});
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button Ratebutton = (Button) dialog.findViewById(R.id.rateme);
		Ratebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens this app's own store listing.
				searchonPlay(getPackageName());
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

}
