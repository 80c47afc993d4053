/*
 * Holds one grid cell's label text and image resource id, which GridItemAdapter and
 * SlotItemClickListener read back.
 */
package com.oblavex.planner;

public class GridItem {

	String text;
	int imageResId;
	public GridItem(String title, int resId) {
		this.imageResId = resId;
		this.text = title;
	}
	String getText(){
		return this.text;
	}
	int getImageResId(){
		return this.imageResId;
	}

}
