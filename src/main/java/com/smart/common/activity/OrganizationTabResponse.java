/*
 * Parses the organization reply for the tab screen into organs rows and distributors, then sets a
 * new OrganTabAdapter and hides loading. Each "data" entry becomes a five-slot array: name, tel,
 * labelled address, x, y. The phone and route listeners index into these slots. "area" entries
 * become Distributors after the first entry. The stream and failure callbacks do nothing.
 */
package com.smart.common.activity;

import com.smart.common.data.Distributor;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrganizationTabResponse
    implements HttpCallback
{

    final OrganizationTabActivity activity;

    OrganizationTabResponse(OrganizationTabActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            JSONArray jsonarray = jsonobject.optJSONArray("data");
            if(jsonarray != null)
            {
                // organs is cleared only when "data" is present. A reply without it keeps the
                // previous rows.
                activity.organs.clear();
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject organ = jsonarray.optJSONObject(i);
                    String row[] = new String[5];
                    row[0] = organ.optString("name");
                    row[1] = organ.optString("tel");
                    // The address slot carries a fixed label prefix for display.
                    row[2] = "\u5730\u5740\uFF1A" + organ.optString("address");
                    row[3] = organ.optString("x");
                    row[4] = organ.optString("y");
                    activity.organs.add(row);
                }

            }
            JSONArray areas = jsonobject.optJSONArray("area");
            if(areas != null)
            {
                // The areas of this reply replace those of the last one; the seed entry stays first.
                activity.distributors.subList(1, activity.distributors.size()).clear();
                for(int j = 0; j < areas.length(); j++)
                {
                    JSONObject area = areas.optJSONObject(j);
                    activity.distributors.add(new Distributor(area.optString("name"), area.optString("url")));
                }

            }
            // The adapter is rebuilt after each parsed reply to show the current organs.
            activity.organList.setAdapter(activity.new OrganTabAdapter());
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // This runs after the catch, so loading ends even on malformed JSON.
        activity.hideLoading();
    }

    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String s)
    {
    }
}
