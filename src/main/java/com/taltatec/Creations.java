package com.taltatec;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

/**
 * The user's creations: the images that FrameActivity saved, read anew each time this screen
 * opens.
 */
public class Creations extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The folder is listed once, here, so images saved later show only when this screen opens
		// again.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creations);

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new CustomizedGridAdapter1(this, getExternalFilesDir(
				Environment.DIRECTORY_PICTURES).listFiles()));
	}
}
