/*
 * Which source is shown depends only on which constructor ran: a non-null file array takes
 * precedence, otherwise the resource ids are used. Each getView call builds a new ImageView that
 * fills the cell width and is 400 pixels tall, ignoring convertView.
 */
package com.taltatec;

import java.io.File;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of images, one a cell: drawables by resource id (the frames), or saved image files (the
 * creations).
 */
public class CustomizedGridAdapter1 extends BaseAdapter {

	Context context;
	int[] imageIDs;
	File[] files;

	public CustomizedGridAdapter1(Context context, int[] imageIDs) {
		this.context = context;
		this.imageIDs = imageIDs;
	}

	public CustomizedGridAdapter1(Context context, File[] files) {
		this.context = context;
		this.files = files;
	}

	@Override
	public int getCount() {
		// The count uses the same test on files as getView, so every position indexes the array
		// actually shown.
		return files != null ? files.length : imageIDs.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 400));
		if (files != null)
			imageView.setImageURI(Uri.fromFile(files[position]));
		else
			imageView.setImageResource(imageIDs[position]);
		return imageView;
	}
}
