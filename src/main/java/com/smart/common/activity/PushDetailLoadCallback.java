/*
 * Handles the detail request of PushDetailActivity. It parses the reply and converts
 * "data".describe from HTML to styled text for contentView. It then hides the loading view whether
 * or not parsing succeeded. The stream and failure callbacks do nothing.
 */
package com.smart.common.activity;

import android.text.Html;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the item's "describe" field, rendered from HTML, in the second content view.
 */
class PushDetailLoadCallback implements HttpCallback {
    final PushDetailActivity activity;

    PushDetailLoadCallback(PushDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            // Without "data" the text stays as it was, but the request is still ended below.
            if (data != null) {
                // Html.fromHtml turns tags into styled spans. For example, "<b>Hi</b>" shows Hi in
                // bold.
                activity.contentView.setText(Html.fromHtml(data.optString("describe")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so a reply that is not JSON still hides the loading view.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream is) {
    }

    @Override
    public void onFail(String rawMessage) {
    }
}
