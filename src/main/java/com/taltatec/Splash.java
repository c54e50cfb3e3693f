/*
 * Asks the user once to accept a privacy policy and then moves on to Home. Acceptance is stored as
 * a boolean in preferences named after the package. On later launches the prompt stays hidden and
 * a background thread opens Home after a short wait. On the first launch, tapping the accept image
 * stores the flag and opens Home at once.
 */
package com.taltatec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Splash extends Activity {
	ImageView img;
	ImageView ivimage, letsStart;
	TextView sampleText;
	WebView web;
	RelativeLayout mainImage;
	RelativeLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		sampleText = (TextView) findViewById(R.id.sampleText);

		SharedPreferences sh = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);

		letsStart = (ImageView) findViewById(R.id.letsGo);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		mainImage = (RelativeLayout) findViewById(R.id.mainImage);
		// Hidden by default so a user who has already accepted never sees the prompt flash before
		// the delayed start.
		mainLayout.setVisibility(View.GONE);

		// Without this movement method, taps on the link would not open it; the link text would
		// only render.
		sampleText.setMovementMethod(LinkMovementMethod.getInstance());

		String text = "By continuing \"I\" accept <a href='http://privacy.photoframes.example/'> Privacy Policy</a>";
		sampleText.setText(Html.fromHtml(text));
		sampleText.setLinkTextColor(Color.parseColor("#FF9E80"));

		// Skip the privacy prompt once it has been accepted
		if (sh.getBoolean("appprivacy", false)) {
			runMainThread();
		} else {
			mainLayout.setVisibility(View.VISIBLE);
		}

		letsStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sh = getSharedPreferences(getPackageName(),
						Context.MODE_PRIVATE);

				Editor edt = sh.edit();

				edt.putBoolean("appprivacy", true);
				// commit writes synchronously, so the flag is stored before this screen finishes.
				edt.commit();

				startActivity(new Intent(Splash.this, Home.class));
				finish();
			}
		});

	}

	/**
	 * Waits four seconds on a background thread and then starts Home, unless this screen was closed
	 * or replaced meanwhile; if the sleep is interrupted it moves on at once.
	 */
	private void runMainThread() {

		Thread splash = new Thread() {
			public void run() {
				try {
					sleep(4000);
				} catch (InterruptedException e1) {

					e1.printStackTrace();
				}
				if (isFinishing() || isDestroyed())
					return;
				// Inside this Thread subclass, this refers to the thread, so the activity's base
				// context supplies the Context the Intent needs.
				Intent i = new Intent(getBaseContext(), Home.class);
				startActivity(i);
				finish();
			}
		};
		splash.start();

	}
}
