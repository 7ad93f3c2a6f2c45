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
 * Parses a product reply in which "fenlei_show" chooses between a product list and a category
 * list.
 */
class ProductShowCateResponse
    implements HttpCallback
{

    final ProductShowCateActivity activity;

    ProductShowCateResponse(ProductShowCateActivity activity)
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
                activity.pullList.setAdapter(new ProductSearchAdapter(activity, activity.homeItem.getItemUrl(), activity.items, j), new ProductShowCateItemClickListener(this));
            } else
            {
                JSONArray jsonarray1 = jsonobject.optJSONArray("data");
                // items is cleared even when "data" is missing, leaving an empty category list.
                activity.items.clear();
                if(jsonarray1 != null)
                {
                    for(int k = 0; k < jsonarray1.length(); k++)
                    {
                        JSONObject jsonobject2 = jsonarray1.optJSONObject(k);
                        activity.items.add(new TitleContent(jsonobject2.optString("name"), jsonobject2.optString("details"), jsonobject2.optString("imgurl")));
                    }

                }
                activity.pullList.setAdapter(new ProductCategoryAdapter(activity, activity.homeItem.getItemUrl(), activity.items, i), new ProductShowCateSecondItemClickListener(this));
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
