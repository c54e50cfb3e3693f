package com.taltatec;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Grid of apps, each cell an app's icon above its name; names and icons are parallel arrays.
 */
public class CustomGridAdapter extends CustomizedGridAdapter1 {

	String[] names;

	/**
	 * names and icons must be the same length: getCount reads icons, and getView indexes names by
	 * the same position.
	 */
	public CustomGridAdapter(Context context, String[] names, int[] icons) {
		super(context, icons);
		this.names = names;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setText(names[position]);
		// The icon goes in the top slot, so it sits above the name.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, imageIDs[position], 0, 0);
		return textView;
	}
}
