/*
 * Handles clicks on the product detail screen by view id. Comment opens CommentActivity with the
 * detail's comment URL and title. Share passes the web view and a computed height to ShareHelper.
 * Like toggles the favorite flag and icon, id 0 goes back, and ids matching no case are ignored.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sunny.SMfdNmxSoKSc.R;
import com.smart.util.ShareHelper;

class ProductDetailClickListener implements View.OnClickListener {
    final ProductShowDetailActivity activity;

    ProductDetailClickListener(ProductShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.detail_comment:
            Intent intent = new Intent(activity, CommentActivity.class);
            intent.putExtra("url", activity.detailUrl);
            intent.putExtra("title", activity.titleContent.getTitle());
            // The result returns to the activity's onActivityResult under request code 812.
            activity.startActivityForResult(intent, 812);
            break;
        case R.id.detail_share:
            // getDimension gives pixels as a float and the cast drops the fraction; with a web
            // view 1200 px tall and a dimension of 88.5, shareHeight is 1200 + 88 = 1288.
            int headHeight = (int) activity.getResources().getDimension(
                    R.dimen.px_59);
            activity.shareHeight = activity.webView.getHeight() + headHeight;
            ShareHelper.getInstance().shareContent(activity,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.app_name), activity.detailTitle,
                    true, activity.webView, activity.shareHeight);
            break;
        case R.id.detail_like:
            String toastText = "";
            // Only the local flag, icon and toast change here; nothing in this listener sends the
            // favorite anywhere.
            if (activity.favorited) {
                activity.likeButton.setImageResource(R.drawable.tab_like_normal);
                activity.favorited = false;
                toastText = "取消收藏";
            } else {
                activity.likeButton.setImageResource(R.drawable.tab_like_onfucs);
                activity.favorited = true;
                toastText = "收藏成功";
            }
            Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
            break;
        case 0:
            activity.onBackPressed();
            break;
        }
    }
}
