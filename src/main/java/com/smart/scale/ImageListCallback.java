/*
 * Turns the server's image-list reply into the activity's URL and gallery lists, then builds the
 * views with initViews and hides the loading view. Style 3 reads "imgs" as pairs of URL and
 * caption. Style 2 reads it as plain URLs that share the reply's "description". Any other style
 * fills nothing from the reply.
 */
package com.smart.scale;

import com.smart.common.data.GalleryData;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills imageUrls and galleryItems on the activity. style holds the "show" style from the intent.
 */
class ImageListCallback implements HttpCallback {

	final ImageScaleActivity activity;
	
	final int style;
	
	ImageListCallback(ImageScaleActivity activity, int style) {
		this.activity = activity;
		this.style = style;
	}

	@Override
	public void onSuccess(InputStream is) {
		
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			JSONObject jData = jo.getJSONObject("data");
			// Example: imgs [["a.jpg","cat"],["b.jpg","dog"]] gives imageUrls a.jpg, b.jpg and two
			// gallery items with the page title and the captions cat and dog.
			if (style == 3) {
				JSONArray array = jData.optJSONArray("imgs");
				if (array != null) {
					activity.imageUrls = new ArrayList();
					activity.galleryItems = new ArrayList();
					for (int i = 0; i < array.length(); i++) {
						activity.imageUrls.add(array.optJSONArray(i).optString(0));
						GalleryData gd = new GalleryData(activity.titleContent.getTitle(), array.optJSONArray(i).optString(1));
						activity.galleryItems.add(gd);
					}
				}
			} else if (style == 2) {
				String description = jData.optString("description");
				JSONArray array = jData.optJSONArray("imgs");
				if (array != null) {
					activity.imageUrls = new ArrayList();
					activity.galleryItems = new ArrayList();
					// One GalleryData is shared by all pages, so each thumbnail shows the same
					// title and description.
					GalleryData gd = new GalleryData(activity.titleContent.getTitle(), description);
					for (int i = 0; i < array.length(); i++) {
						activity.imageUrls.add(array.getString(i));
						activity.galleryItems.add(gd);
					}
				}
			}
			
			activity.initViews(activity.imageUrls);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A missing or empty list closes the activity, including after a JSON error such as a reply
		// without a data object.
		if (activity.imageUrls == null || activity.imageUrls.size() < 1) {
			activity.finish();
		}
		activity.hideLoading();
	}

	@Override
	public void onFail(String error) {
		
	}

}
