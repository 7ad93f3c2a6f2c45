package com.smart.common.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.smart.scale.ImageScaleActivity;
import com.smart.scale.resource.ResourceType;

import java.util.ArrayList;

/**
 * Opens ImageScaleActivity for a single remote image, passing its URL in a one-item list shown
 * from index 0.
 */
public class ImageClickListener implements View.OnClickListener {

	private Context context;
	private ArrayList urls;
	private int index;

	public ImageClickListener(Context context, String imageUrl) {
		this.context = context;
		this.urls = new ArrayList();
		this.urls.add(imageUrl);
		this.index = 0;
	}

	@Override
	public void onClick(View v) {
		// A null URL opens nothing.
		if (urls == null || urls.get(0) == null) {
			return;
		}
		Intent intent = new Intent(context, ImageScaleActivity.class);
		// The resource type is passed as its ordinal, so the receiver depends on the order of
		// ResourceType's constants.
		intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
		intent.putExtra("resource_data", urls);
		intent.putExtra("display_index", index);
		context.startActivity(intent);
	}

}
