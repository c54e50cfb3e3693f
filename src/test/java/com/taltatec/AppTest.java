/*
 * Drives the app's screens on Robolectric and checks what each shows and starts: the first-launch
 * prompt, home buttons and exit dialog, the frame gallery with its loading dialog, ad banners and
 * the interstitial, and a framed photo saved and then listed among the creations. Helpers take the
 * next started intent from an activity's shadow and build the target from it, sample bitmap pixels
 * by fraction, and run queued main-looper tasks.
 */
package com.taltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Color the tests expect near the top-left corner of frame 2, both in the frame drawable and
	 * in images saved over it.
	 */
	static final int BG3 = Color.parseColor("#1565C0");

	/** Asserts that from started an activity of the given class, and starts it with that intent. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Each call consumes one recorded start, so repeated calls see different intents; with
		// none left it returns null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume and makes it visible, with
		// this intent as its getIntent().
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String nextUrl(Activity from) {
		return shadowOf(from).getNextStartedActivity().getDataString();
	}

	static int pixel(Drawable drawable, float x, float y) {
		// The cast holds only for bitmap-backed drawables; x and y are fractions, so on a 40-pixel
		// bitmap 0.5 gives pixel 20 and 0.01 gives pixel 0.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
	}

	static void idle() {
		// Runs the tasks already posted to the main looper, such as the onAdLoaded callbacks that
		// loadAd posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstLaunchShowsPromptAndLetsGoStoresFlagAndOpensHome() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.mainLayout).getVisibility());
		assertTrue(splash.sampleText.getText().toString().contains("Privacy Policy"));

		// The flag is read back with false as default, so the assertion fails unless the click
		// stored true.
		splash.findViewById(R.id.letsGo).performClick();
		assertTrue(splash.getSharedPreferences("com.taltatec", 0).getBoolean("appprivacy", false));
		next(splash, Home.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchHidesPromptAndOpensHomeAfterWait() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.taltatec", 0).edit()
				.putBoolean("appprivacy", true).commit();
		Splash gone = Robolectric.buildActivity(Splash.class).setup().get();
		// The first splash is backed out of at once; the final assertion checks it started nothing
		// afterwards.
		gone.onBackPressed();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(View.GONE, splash.findViewById(R.id.mainLayout).getVisibility());

		int waited = 0;
		// Polls in 100 ms steps for up to about 10 s; waited >= 35 means the splash stayed at
		// least about 3.5 s.
		while (!splash.isFinishing() && waited < 100) {
			Thread.sleep(100);
			waited++;
		}
		assertTrue(waited >= 35);
		next(splash, Home.class);
		assertEquals(null, shadowOf(gone).getNextStartedActivity());
	}

	@Test
	public void homeButtonsOpenGalleryCreationsAndStore() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.start.performClick();
		next(home, GalleryActivity.class);
		home.creations.performClick();
		next(home, Creations.class);
		home.rateus.performClick();
		assertEquals("market://details?id=com.taltatec", nextUrl(home));

		// Only the web page can be opened now.
		String web = "https://play.google.com/store/apps/details?id=com.taltatec";
		// With checkActivities(true), starting an intent no activity resolves throws, so after
		// registering only this web intent the click can succeed only with the web address.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.rateus.performClick();
		assertEquals(web, nextUrl(home));
	}

	@Test
	public void backShowsExitDialogWithAppsRateCancelAndExit() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.grid);
		// getView is called with a null convertView, so cell 1 is built fresh; compound drawable
		// index 1 is the top one, holding the icon.
		assertEquals(4, grid.getAdapter().getCount());
		TextView second = (TextView) grid.getAdapter().getView(1, null, grid);
		assertEquals("Guitar Photo Frames", second.getText().toString());
		assertTrue(second.getCompoundDrawables()[1] != null);
		// Position 1 reaches the grid's listener, which the assertion ties to the second app's
		// store page.
		grid.performItemClick(second, 1, 1);
		assertEquals("market://details?id=com.guitarphotoframes", nextUrl(home));

		dialog.findViewById(R.id.rateme).performClick();
		assertEquals("market://details?id=com.taltatec", nextUrl(home));
		assertFalse(dialog.isShowing());

		home.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		// Cancel must dismiss the dialog yet leave Home running, unlike exit below.
		dialog.findViewById(R.id.cancelBtn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void galleryShowsFramesWhileLoadingAndOpensTappedFrame() throws Exception {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		GridView grid = (GridView) gallery.findViewById(R.id.gallery1);
		assertEquals(5, grid.getAdapter().getCount());

		int waited = 0;
		// Each pass sleeps 100 ms and then runs due looper tasks; waited >= 75 requires the dialog
		// to stay up about 7.5 s, with 15 s as the cap.
		while (loading.isShowing() && waited < 150) {
			Thread.sleep(100);
			idle();
			waited++;
		}
		assertFalse(loading.isShowing());
		assertTrue(waited >= 75);

		// The click's position 3, not the view, becomes the imgframe extra.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("imgframe", -1));
		assertTrue(gallery.isFinishing());
	}

	static long interstitialsShown() {
		// Counts entries under tag bhhhhhh whose message is exactly isLoaded, the test's measure
		// of interstitials shown.
		return ShadowLog.getLogsForTag("bhhhhhh").stream()
				.filter(log -> log.msg.equals("isLoaded")).count();
	}

	@Test
	public void bannersAndInterstitialShowOnlyWhileScreenIsUp() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		LinearLayout bottom = (LinearLayout) home.findViewById(R.id.rootViewGroupbottom);
		assertTrue(bottom.getChildAt(0) instanceof AdView);

		// Paused before the interstitial has loaded: it is not shown.
		Robolectric.buildActivity(GalleryActivity.class).create().start().resume().pause();
		idle();
		assertEquals(0, interstitialsShown());

		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		bottom = (LinearLayout) gallery.findViewById(R.id.rootViewGroupbottom);
		assertTrue(bottom.getChildAt(0) instanceof AdView);
		assertEquals(1, interstitialsShown());

		// Closed while loading: the loading dialog goes with the screen.
		Robolectric.buildActivity(GalleryActivity.class).setup().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Opens FrameActivity as the gallery does when the given frame is tapped. */
	static FrameActivity openFrame(int position) {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gallery1);
		// A null view suffices because next requires only that the position leads to a
		// FrameActivity start.
		grid.performItemClick(null, position, position);
		return next(gallery, FrameActivity.class);
	}

	static File[] creations() {
		return RuntimeEnvironment.getApplication()
				.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
	}

	@Test
	public void framePutsPickedPhotoUnderFrameAndSavesThemAsPng() throws Exception {
		FrameActivity frameActivity = openFrame(2);
		assertEquals(BG3, pixel(frameActivity.frame.getDrawable(), 0.01f, 0.01f));

		frameActivity.findViewById(R.id.pick).performClick();
		Intent pick = shadowOf(frameActivity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Drawable before = frameActivity.photo.getDrawable();
		// A cancelled result with null data must leave the very same drawable object in place.
		shadowOf(frameActivity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(frameActivity.photo.getDrawable() == before);

		// A 40 by 40 solid green PNG in the cache folder is the photo the picker returns, by file
		// URI.
		Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		File photo = new File(frameActivity.getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(photo);
		green.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(frameActivity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		assertEquals(Color.GREEN, pixel(frameActivity.photo.getDrawable(), 0.5f, 0.5f));

		frameActivity.findViewById(R.id.save).performClick();
		assertEquals(1, creations().length);
		// The saved PNG must keep the frame's color at (1, 1) and the photo's green at its centre.
		Bitmap saved = BitmapFactory.decodeFile(creations()[0].getPath());
		assertEquals(BG3, saved.getPixel(1, 1));
		assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		assertEquals("Saved to your creations", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void creationsShowsSavedImages() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.creations.performClick();
		GridView grid = (GridView) next(home, Creations.class).findViewById(R.id.grid);
		assertEquals(0, grid.getAdapter().getCount());

		FrameActivity frameActivity = openFrame(2);
		// createTempFile picks a fresh name each call, so two saves give two files; Creations is
		// reopened because it lists the folder only when created.
		frameActivity.save();
		frameActivity.save();
		home.creations.performClick();
		grid = (GridView) next(home, Creations.class).findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
			assertEquals(BG3, pixel(cell.getDrawable(), 0.01f, 0.01f));
		}
	}
}
