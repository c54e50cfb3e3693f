package com.taltatec;

import android.content.Context;

/**
 * The frames of GalleryActivity.imageIDs, one a cell.
 */
public class ImageAdapter extends CustomizedGridAdapter1 {

	public ImageAdapter(Context context) {
		// This is GalleryActivity's own array, so a cell's position is the index FrameActivity
		// reads.
		super(context, GalleryActivity.imageIDs);
	}
}
