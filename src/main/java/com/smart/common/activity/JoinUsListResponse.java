/*
 * Turns the job-list reply into one map per entry of the "data" array and stores them on the
 * activity. It then calls showJobList, but only when that array exists, and always hides loading.
 * The stream and failure callbacks do nothing.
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

class JoinUsListResponse implements HttpCallback{
    final JoinUsActivity activity;
    JoinUsListResponse(JoinUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            JSONArray jobsArr = responseObj.optJSONArray("data");
            // jobs is replaced before the null check. A reply without "data" therefore leaves an
            // empty list rather than the previous jobs.
            activity.jobs = new ArrayList<Map<String, String>>();
            if (jobsArr != null) {
                JSONObject jobObj;
                Map<String, String> job;
                for (int i = 0; i < jobsArr.length(); i++) {
                    jobObj = jobsArr.getJSONObject(i);
                    job = new HashMap<String, String>();
                    job.put("jobname", jobObj.optString("title"));
                    // Count and date are stored with a fixed label prefix, so these map values are
                    // display text, not raw numbers.
                    job.put("jobnum", "招聘人数：" + jobObj.optString("num"));
                    job.put("jobdata", "发布时间：" + jobObj.optString("date"));
                    job.put("jobDetail",jobObj.optString("detail_url"));
                    activity.jobs.add(job);
                }
                activity.showJobList();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so loading ends even when the reply is not valid JSON.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream entityStream) {

    }

    @Override
    public void onFail(String error) {

    }
}
