/*
 * Adapter that renders each GridItem as a label and an image in a grid. It reads items from the
 * same list it hands to the ArrayAdapter superclass.
 */
package com.oblavex.planner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridItemAdapter extends ArrayAdapter {
	ArrayList items = new ArrayList();

	public GridItemAdapter(Context context, int resource,ArrayList list) {
		super(context, resource,list);
		// items and the superclass share one list, so the positions counted by getCount index
		// items directly.
		this.items = list;
	}

	@Override
	public int getCount() {

		return super.getCount();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so each call inflates a fresh row. The SuppressLint annotation
		// silences the lint check about not reusing views.
		View rowView = inflater.inflate(R.layout.grid_view_items, null);
		TextView textView = (TextView) rowView.findViewById(R.id.textView);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
		textView.setText(((GridItem)items.get(position)).getText());
		imageView.setImageResource(((GridItem)items.get(position)).getImageResId());
		return rowView;
	}
}
