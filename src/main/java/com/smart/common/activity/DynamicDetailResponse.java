/*
 * Passes the detail reply text to DynamicDetailActivity's static onDetailLoaded and then hides the
 * loading view; on failure the loading view is left showing.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

	class DynamicDetailResponse implements HttpCallback {
        final DynamicDetailActivity activity;
        
        DynamicDetailResponse(DynamicDetailActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onSuccess(InputStream in) {

		}

		@Override
		public void onSuccess(String msg) {
			DynamicDetailActivity.onDetailLoaded(activity, msg);
			activity.hideLoading();
		}

		@Override
		public void onFail(String msg) {

		}

	}
