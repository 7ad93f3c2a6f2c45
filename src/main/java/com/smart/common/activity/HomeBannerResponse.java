/*
 * Turns the banner reply into HomeBanner objects appended to HomeBannerActivity's bannerList, then
 * calls initBanner on every string reply. Entries come from the data array. A missing array shows
 * a load-failed toast. A parse error is printed, but initBanner still runs with whatever banners
 * were added before it.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.common.data.HomeBanner;
import com.smart.common.util.Constant;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	class HomeBannerResponse implements HttpCallback {
		final HomeBannerActivity activity;
		
		HomeBannerResponse(HomeBannerActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(String msg) {
			try {
				JSONObject json = new JSONObject(msg);
				JSONArray array = json.optJSONArray("data");
				if (array != null) {
                    JSONObject object = null;
                    for (int i=0,len=array.length(); i<len; i++) {
                        object = array.getJSONObject(i);
                        if (object != null) {
                            HomeBanner banner = new HomeBanner();
                            // getString throws when title_img or detail_web is absent, ending the
                            // loop at that entry; title uses optString and may be missing.
                            String imgUrl = object.getString("title_img");
                            String webUrl = object.getString("detail_web");
                            String title = object.optString("title");
                            
                            // Empty values skip their setter and leave that HomeBanner field
                            // unset.
                            if (title.length() != 0) {
                                banner.setTitle(title);
                            }
                            if(imgUrl.length() != 0) {
                                banner.setImgUrl(imgUrl);
                            }
                            if (webUrl.length() != 0) {
                                banner.setWebUrl(webUrl);
                            }
                            // Banners are appended, so anything already in bannerList stays in
                            // front of them.
                            activity.bannerList.add(banner);
                
                        } else {
                            Logger.error(activity.TAG, Constant.DATA_ERROR);
                        }
                    }
                    // hideLoading is called only when data exists; the toast branch and a parse
                    // error leave the loading view up.
                    activity.hideLoading();
                } else {
                    Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
                }

			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.initBanner();
		}

		@Override
		public void onSuccess(InputStream in) {}

		@Override
		public void onFail(String msg) {}

	}
