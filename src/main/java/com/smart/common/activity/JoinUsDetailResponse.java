package com.smart.common.activity;

import android.text.Html;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class JoinUsDetailResponse implements HttpCallback
{

    final JoinUsDetailActivity activity;

    JoinUsDetailResponse(JoinUsDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        try
        {
            // Every field is read from the nested "data" object. Missing keys fall back to
            // optString's default; a reply without "data" (a job withdrawn) leaves them empty.
            JSONObject jsonobject = new JSONObject(response).optJSONObject("data");
            if(jsonobject != null)
            {
                // "describe" holds HTML, so it goes through Html.fromHtml rather than being shown as
                // raw markup.
                activity.noteText.setText(Html.fromHtml(jsonobject.optString("describe")));
                activity.addressText.setText(jsonobject.optString("address"));
                activity.experienceText.setText(jsonobject.optString("experience"));
                activity.educationText.setText(jsonobject.optString("education"));
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // Loading ends whether or not parsing succeeded.
        activity.hideLoading();
    }

    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String s)
    {
    }
}
