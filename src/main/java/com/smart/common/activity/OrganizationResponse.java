package com.smart.common.activity;

import com.smart.common.data.Distributor;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads organizations from "data" and distributor areas from "area", then installs a new
 * OrganAdapter.
 */
class OrganizationResponse
    implements HttpCallback
{

    final OrganizationActivity activity;

    OrganizationResponse(OrganizationActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.optJSONArray("data");
            // organs is cleared even when "data" is missing.
            activity.organs.clear();
            if(jsonarray != null)
            {
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject jsonobject2 = jsonarray.optJSONObject(i);
                    // Row layout: [name, tel, labelled address, x, y]. The phone and route
                    // listeners read indexes 1, 3 and 4.
                    String as1[] = new String[5];
                    as1[0] = jsonobject2.optString("name");
                    as1[1] = jsonobject2.optString("tel");
                    as1[2] = "\u5730\u5740\uFF1A" + jsonobject2.optString("address");
                    as1[3] = jsonobject2.optString("x");
                    as1[4] = jsonobject2.optString("y");
                    activity.organs.add(as1);
                }

            }
            JSONArray jsonarray1 = jsonobject.optJSONArray("area");
            if(jsonarray1 != null)
            {
                // The areas of this reply replace those of the last one; the seed entry stays first.
                activity.distributors.subList(1, activity.distributors.size()).clear();
                for(int j = 0; j < jsonarray1.length(); j++)
                {
                    JSONObject jsonobject1 = jsonarray1.optJSONObject(j);
                    activity.distributors.add(new Distributor(jsonobject1.optString("name"), jsonobject1.optString("url")));
                }

            }
            activity.organList.setAdapter(activity.new OrganAdapter());
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // Runs after both a parsed reply and a JSON error.
        activity.hideLoading();
    }

    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String s)
    {
    }
}
