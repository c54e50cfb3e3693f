package com.taltatec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Lays the frame GalleryActivity.imageIDs[imgframe] over a photo that the user picks, and saves
 * the two together as a PNG among the creations.
 */
public class FrameActivity extends Activity {

	FrameLayout frameArea;
	ImageView photo, frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);

		frameArea = (FrameLayout) findViewById(R.id.frameArea);
		photo = (ImageView) findViewById(R.id.photo);
		frame = (ImageView) findViewById(R.id.frame);
		// Without the extra, frame 0 is shown. The index must lie within GalleryActivity.imageIDs.
		frame.setImageResource(GalleryActivity.imageIDs[getIntent().getIntExtra(
				"imgframe", 0)]);

		findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				// onActivityResult does not compare this request code. It takes any OK result with
				// data as the photo.
				startActivityForResult(i, 1);
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the photo as it was.
		if (resultCode == RESULT_OK && data != null)
			photo.setImageURI(data.getData());
	}

	/**
	 * Draws what the frame area shows, photo and frame together, into a new PNG file in the app's
	 * pictures folder, where Creations reads it.
	 */
	public void save() {
		// The frame area's laid-out size is used. Before layout both are 0, and createBitmap
		// throws for that.
		Bitmap bitmap = Bitmap.createBitmap(frameArea.getWidth(),
				frameArea.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the layout itself captures photo and frame as they appear on screen.
		frameArea.draw(new Canvas(bitmap));
		try {
			// createTempFile makes the name unique, so each save adds a file rather than replacing
			// one. Two saves give two creations.
			File file = File.createTempFile("frame", ".png",
					getExternalFilesDir(Environment.DIRECTORY_PICTURES));
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Toast.makeText(this, "Saved to your creations", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// A failed create or write only shows this toast; nothing is retried.
			Toast.makeText(this, "Could not save", Toast.LENGTH_SHORT).show();
		}
	}
}
