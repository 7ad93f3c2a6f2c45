/*
 * Handles the reply to a home item's url fetched by AppUtil.openHomeItem. It reads two flags from
 * the JSON and opens either the company introduction screen or the corporate dynamic screen,
 * passing a HomeItem under the show_flag extra. Stream replies and failures do nothing, and a
 * reply that is not valid JSON is only printed.
 */
package com.smart.util;

import android.content.Context;
import android.content.Intent;

import com.smart.common.activity.CompanyIntroduceActivity;
import com.smart.common.activity.CorporateDynamicActivity;
import com.smart.common.data.HomeItem;
import com.smart.common.data.ItemMode;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeItemCallback implements HttpCallback {
    final Context context;
    final HomeItem item;

    HomeItemCallback(Context context, HomeItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onSuccess(InputStream inputStream) {
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject data = new JSONObject(result);
            // optInt gives 0 for a missing key, so a reply lacking both flags opens the
            // introduction screen.
            int fenLeiShow = data.optInt("fenlei_show");
            int listShow = data.optInt("list_show");
            Intent intent = null;
            if (fenLeiShow == 0 && listShow == 0) { // fenlei_show==0 &&
                                                    // list_show==0 公司信息
                intent = new Intent(this.context, CompanyIntroduceActivity.class);
                // A new item in company-information mode is sent with the name, url and image url
                // copied; the other branch passes the original item unchanged.
                intent.putExtra("show_flag", new HomeItem(
                        ItemMode.COMPANY_INFORMATION, item.getItemName(), item
                                .getItemUrl(), item.getImgUrl()));
            } else {
                intent = new Intent(this.context, CorporateDynamicActivity.class);// 公司动态
                intent.putExtra("show_flag", item);
            }
            if (null != intent) {
                this.context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(String errMsg) {
    }
}
