/*
 * Fills the product detail screen from a JSON reply. The comment count goes to its text view, and
 * the comment URL and intro are kept on the activity for the comment and share buttons. The detail
 * page URL is loaded into the web view. hideLoading runs after parsing whether or not it
 * succeeded, while failures and stream replies do nothing.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailLoadCallback implements HttpCallback {
    final ProductShowDetailActivity activity;

    ProductDetailLoadCallback(ProductShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            // A reply without "data" (a product withdrawn) leaves the screen empty.
            if (data != null) {
                activity.commentNum.setText(data.optString("count"));
                // optString never returns null, so a missing key gives an empty value rather than
                // null for the later Intent extra and share call.
                activity.detailUrl = data.optString("comment_url");
                activity.detailTitle = data.optString("content_intro");
                activity.webView.setHandler(activity.handler);
                activity.webView.loadUrl(data.optString("detail_web"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream is) {
    }

    @Override
    public void onFail(String rawMessage) {
    }
}
