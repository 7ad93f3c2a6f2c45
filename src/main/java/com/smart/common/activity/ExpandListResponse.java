/*
 * Parses the hirelist array of the reply into ExpandListViewActivity's groups through NetworkUtil,
 * then shows the groups and hides the loading view.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.NetworkUtil;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	class ExpandListResponse implements HttpCallback {
        final ExpandListViewActivity activity;
        
        ExpandListResponse(ExpandListViewActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onSuccess(InputStream in) {
		}

		@Override
		public void onSuccess(String msg) {
			JSONObject obj;
			try {
				obj = new JSONObject(msg);
				// getJSONArray throws when hirelist is missing, which skips showGroups and
				// hideLoading; the failure callback also leaves the loading view up.
				JSONArray array = obj.getJSONArray("hirelist");
				activity.groups = NetworkUtil.parseTitleContents(array);
				activity.showGroups();
			    activity.hideLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFail(String msg) {

		}
	}
