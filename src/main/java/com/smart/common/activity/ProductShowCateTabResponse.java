package com.smart.common.activity;

import com.smart.adapter.ProductCategoryAdapter;
import com.smart.adapter.ProductSearchAdapter;
import com.smart.common.data.TitleContent;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab version of ProductShowCateResponse, using tabItem's URL. "fenlei_show" chooses product list
 * or category list.
 */
class ProductShowCateTabResponse
    implements HttpCallback
{

    final ProductShowCateTabActivity activity;

    ProductShowCateTabResponse(ProductShowCateTabActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            int i = jsonobject.optInt("fenlei_show");
            int j = jsonobject.optInt("list_show");
            // Zero, also the optInt default when the key is absent, means products:
            // title/detail_web/title_img, and clicks open details.
            if(i == 0)
            {
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                activity.items.clear();
                if(jsonarray != null)
                {
                    for(int i1 = 0; i1 < jsonarray.length(); i1++)
                    {
                        JSONObject jsonobject1 = jsonarray.optJSONObject(i1);
                        activity.items.add(new TitleContent(jsonobject1.optString("title"), jsonobject1.optString("detail_web"), jsonobject1.optString("title_img")));
                    }

                }
                // This adapter receives "list_show", while the category adapter below receives the
                // "fenlei_show" value.
                activity.pullList.setAdapter(new ProductSearchAdapter(activity, activity.tabItem.getItemUrl(), activity.items, j), new ProductShowCateTabItemClickListener(this));
            } else
            {
                JSONArray jsonarray1 = jsonobject.optJSONArray("data");
                // Here items is cleared only when "data" exists, so a reply without it keeps the
                // previous entries.
                if(jsonarray1 != null)
                {
                    activity.items.clear();
                    for(int k = 0; k < jsonarray1.length(); k++)
                    {
                        JSONObject jsonobject2 = jsonarray1.optJSONObject(k);
                        // Categories use name/details/imgurl, and clicks open a nested product
                        // list.
                        activity.items.add(new TitleContent(jsonobject2.optString("name"), jsonobject2.optString("details"), jsonobject2.optString("imgurl")));
                    }

                }
                activity.pullList.setAdapter(new ProductCategoryAdapter(activity, activity.tabItem.getItemUrl(), activity.items, i), new ProductShowCateTabSecondItemClickListener(this));
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String s)
    {
    }
}
