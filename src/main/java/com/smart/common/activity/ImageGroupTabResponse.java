/*
 * Loads ImageGroupTabActivity's contents. NetworkUtil parses the data array with the titleKey
 * passed in at construction plus the fixed detail_url and imgurl keys. The show value becomes
 * showStyle, which ImageGroupTabScaleClickListener sends on.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.NetworkUtil;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	class ImageGroupTabResponse implements HttpCallback {
	    final ImageGroupTabActivity activity;
	    
	    final String titleKey;
	    
        ImageGroupTabResponse(ImageGroupTabActivity activity, String titleKey) {
            this.activity = activity;
            this.titleKey = titleKey;
        }

        @Override
		public void onSuccess(InputStream in) {

		}

		@Override
		public void onSuccess(String msg) {
			try {
				JSONArray details = new JSONObject(msg).optJSONArray("data");
				// The reply is parsed again only to read show; optInt returns 0 when the key is
				// missing.
				activity.showStyle = new JSONObject(msg).optInt("show");
				activity.contents = NetworkUtil.parseTitleContentsWithKeys(
						details, titleKey, "detail_url", "imgurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Contents are shown only when the list is non-empty, but the loading view is hidden
			// on every string reply, parse error included.
			if(activity.contents != null && activity.contents.size() > 0) {
				activity.showContents();
			}
			activity.hideLoading();
		}

		@Override
		public void onFail(String msg) {
		}
	}
