/*
 * Fills ProductShowCateActivity's items from a catalogue reply and picks one of two adapters by
 * the reply's "fenlei_show" value. With 0, "data" holds products (title, detail_web, title_img)
 * shown by ProductSearchAdapter, and a tap opens the detail screen. Otherwise it holds categories
 * (name, details, imgurl) shown by ProductCategoryAdapter, and a tap opens ProductShowActivity.
 * The stream and failure callbacks do nothing.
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

class ProductShowCateResponse
    implements HttpCallback
{

    final ProductShowCateActivity activity;

    ProductShowCateResponse(ProductShowCateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            // optInt yields 0 when the key is missing or not numeric, so such a reply takes the
            // product branch.
            int categoryShow = jsonobject.optInt("fenlei_show");
            // listShow reaches only the product adapter; the category adapter gets categoryShow
            // instead.
            int listShow = jsonobject.optInt("list_show");
            if(categoryShow == 0)
            {
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                // items is cleared before the null check, so a reply without "data" shows an empty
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
                activity.pullList.setAdapter(new ProductSearchAdapter(activity, activity.homeItem.getItemUrl(), activity.items, listShow), new ProductShowCateItemClickListener(this));
            } else
            {
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                activity.items.clear();
                if(jsonarray != null)
                {
                    for(int k = 0; k < jsonarray.length(); k++)
                    {
                        JSONObject category = jsonarray.optJSONObject(k);
                        // Category entries use different keys from products but fill the same
                        // TitleContent slots.
                        activity.items.add(new TitleContent(category.optString("name"), category.optString("details"), category.optString("imgurl")));
                    }

                }
                activity.pullList.setAdapter(new ProductCategoryAdapter(activity, activity.homeItem.getItemUrl(), activity.items, categoryShow), new ProductShowCateSecondItemClickListener(this));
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
