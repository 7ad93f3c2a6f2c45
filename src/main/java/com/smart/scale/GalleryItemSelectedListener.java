/*
 * Moves the activity's pager to whichever bottom-gallery thumbnail is selected, so the gallery
 * drives the page shown; PagerSyncListener handles the opposite direction.
 */
package com.smart.scale;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ImageScaleActivity activity;
	
	GalleryItemSelectedListener(ImageScaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.pager.setCurrentItem(position);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

}
