/*
 * Builds the activity's jobs list from the "data" array of the reply, one map per job. It calls
 * showJobList only when that array exists and always hides loading afterwards. The stream and
 * failure callbacks do nothing.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JoinUsTabListResponse implements HttpCallback
{

    final JoinUsTabActivity activity;

    JoinUsTabListResponse(JoinUsTabActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        try
        {
            JSONArray jsonarray = new JSONObject(response).optJSONArray("data");
            // The list is replaced before the null check. A reply without "data" leaves jobs empty
            // and showJobList is not called.
            activity.jobs = new ArrayList();
            if(jsonarray != null)
            {
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("jobname", jsonobject.optString("title"));
                    // Count and date values get a fixed label prefix, so the maps hold display
                    // strings.
                    map.put("jobnum", "\u62DB\u8058\u4EBA\u6570\uFF1A" + jsonobject.optString("num"));
                    map.put("jobdata", "\u53D1\u5E03\u65F6\u95F4\uFF1A" + jsonobject.optString("date"));
                    map.put("jobDetail", jsonobject.optString("detail_url"));
                    activity.jobs.add(map);
                }

                activity.showJobList();
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // This sits outside the try, so loading is hidden even if parsing throws.
        activity.hideLoading();
    }

    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String s)
    {
    }
}
