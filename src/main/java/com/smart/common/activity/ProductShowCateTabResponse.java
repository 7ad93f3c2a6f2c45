/*
 * Fills ProductShowCateTabActivity's items from a catalogue reply and picks an adapter by
 * "fenlei_show". With 0, "data" holds products (title, detail_web, title_img) for
 * ProductSearchAdapter, and a tap opens the detail screen. Otherwise it holds categories (name,
 * details, imgurl) for ProductCategoryAdapter, and a tap opens ProductShowActivity. Both adapters
 * get the tab item's URL. The stream and failure callbacks do nothing.
 */
package com.smart.common.activity;

import com.smart.adapter.ProductCategoryAdapter;
import com.smart.adapter.ProductSearchAdapter;
import com.smart.common.data.TitleContent;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductShowCateTabResponse
    implements HttpCallback
{

    final ProductShowCateTabActivity activity;

    ProductShowCateTabResponse(ProductShowCateTabActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric value, which selects the product branch.
            int categoryShow = jsonobject.optInt("fenlei_show");
            // Only the product adapter receives listShow.
            int listShow = jsonobject.optInt("list_show");
            if(categoryShow == 0)
            {
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                // The product branch clears items even when "data" is missing, leaving an empty
                // list.
                activity.items.clear();
                if(jsonarray != null)
                {
                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject product = jsonarray.optJSONObject(i);
                        activity.items.add(new TitleContent(product.optString("title"), product.optString("detail_web"), product.optString("title_img")));
                    }

                }
                activity.pullList.setAdapter(new ProductSearchAdapter(activity, activity.tabItem.getItemUrl(), activity.items, listShow), new ProductShowCateTabItemClickListener(this));
            } else
            {
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                if(jsonarray != null)
                {
                    // In the category branch, items is cleared only when "data" exists. A reply
                    // without it keeps the previous entries in the new adapter.
                    activity.items.clear();
                    for(int k = 0; k < jsonarray.length(); k++)
                    {
                        JSONObject category = jsonarray.optJSONObject(k);
                        activity.items.add(new TitleContent(category.optString("name"), category.optString("details"), category.optString("imgurl")));
                    }

                }
                activity.pullList.setAdapter(new ProductCategoryAdapter(activity, activity.tabItem.getItemUrl(), activity.items, categoryShow), new ProductShowCateTabSecondItemClickListener(this));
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
