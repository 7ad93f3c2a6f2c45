/*
 * Parses the list reply for CorporateDynamicActivity, refills the activity's shared items list and
 * installs an adapter and row listener on its listLayout. The fenlei_show value picks both the
 * keys read from each entry and the pairing: ProductListAdapter with CorporateItemClickListener,
 * or ProductMixedAdapter with CorporateListClickListener. The listeners reach the activity again
 * through this object's activity field. Only the string success callback does any work; the stream
 * and failure callbacks leave the screen untouched.
 */
package com.smart.common.activity;

import com.smart.adapter.ProductListAdapter;
import com.smart.adapter.ProductMixedAdapter;
import com.smart.common.data.TitleContent;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CorporateDynamicResponse implements HttpCallback {
	
	final CorporateDynamicActivity activity;
	
    CorporateDynamicResponse(CorporateDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(InputStream in) {
	}

	@Override
	public void onSuccess(String msg) {
		try {
		    int i, len=0;
            JSONObject json = new JSONObject(msg);
            // optInt yields 0 when the key is absent, so a reply without fenlei_show takes the
            // first branch.
            int fenleiShow = json.optInt("fenlei_show");
            // list_show reaches only ProductListAdapter; the other branch hands its adapter
            // fenleiShow instead.
            int showStyle = json.optInt("list_show");
            // fenlei_show 0: items open a detail page, otherwise they open a sub-list
            if (fenleiShow == 0) {
                JSONArray array = json.optJSONArray("data");
                // Cleared before the null check, so a reply with no data array leaves an empty
                // list rather than the previous entries.
                activity.items.clear();
                if (array != null) {
                    JSONObject obj = null;
                    for (i=0, len=array.length(); i<len; i++) {
                        obj = array.optJSONObject(i);
                        activity.items.add(new TitleContent(obj.optString("title"), obj.optString("title_img"), obj.optString("detail_web")));
                    }
                }
                activity.listLayout.setAdapter(
                        new ProductListAdapter(activity.getApplicationContext(), activity.homeItem.getItemUrl(), activity.items, showStyle), 
                        new CorporateItemClickListener(this));
            } else {
                JSONArray array = json.optJSONArray("data");
                activity.items.clear();
                if (array != null) {
                    JSONObject obj = null;
                    for (i=0, len=array.length(); i<len; i++) {
                        obj = array.optJSONObject(i);
                        // Here each TitleContent is built from name, details and imgurl, in that
                        // constructor order, not from title, title_img and detail_web.
                        activity.items.add(new TitleContent(obj.optString("name"), obj.optString("details"), obj.optString("imgurl")));
                    }
                }
                activity.listLayout.setAdapter(
                        new ProductMixedAdapter(activity, activity.homeItem.getItemUrl(), activity.items, fenleiShow), 
                        new CorporateListClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void onFail(String msg) {

	}

}
