/*
 * Turns the picture reply into HomeBanner objects appended to HomePictureActivity's homeBanners,
 * then always calls showBanners. A missing data array shows a load-failed toast. hideLoading runs
 * for any reply that parses, with or without data. A parse error skips hideLoading but still
 * reaches showBanners.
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

	class HomePictureResponse implements HttpCallback {
	    
	    final HomePictureActivity activity;
	    
        HomePictureResponse(HomePictureActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onSuccess(InputStream in) {
			
		}

		@Override
		public void onSuccess(String msg) {
			try {
				JSONObject json = new JSONObject(msg);
				JSONArray array = json.optJSONArray("data");
				if (array != null) {
                    JSONObject object = null;
                    for (int i=0, len=array.length(); i<len; i++) {
                        // getJSONObject throws when an entry is not an object, and the catch then
                        // skips the remaining entries and hideLoading.
                        object = array.getJSONObject(i);
                        if (object != null) {
                            HomeBanner banner = new HomeBanner();
                            String title = object.optString("title");
                            // All three keys use optString, so a missing key only skips its setter
                            // instead of ending the loop.
                            String imgUrl = object.optString("title_img");
                            String webUrl = object.optString("detail_web");
                            if (imgUrl.length() != 0) {
                                banner.setImgUrl(imgUrl);
                            }
                            if (webUrl.length() != 0) {
                                banner.setWebUrl(webUrl);
                            }
                            if(title.length() != 0) {
                                banner.setTitle(title);
                            }
                            // Appended, so banners already in homeBanners are kept ahead of these.
                            activity.homeBanners.add(banner);
                        } else {
                            Logger.error(activity.logTag, Constant.DATA_ERROR);
                        }
                    }
                } else {
                    Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
                }
                activity.hideLoading();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even after a parse error or an empty reply, using whatever homeBanners holds.
			activity.showBanners();
		}

		@Override
		public void onFail(String msg) {}
	}
