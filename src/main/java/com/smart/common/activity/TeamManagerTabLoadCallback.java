/*
 * Loads the tabbed team screen's staff from a JSON reply. Each element of "data" becomes a Staff
 * built from name, position, describ and imgurl, with null as the fifth argument. A new
 * StaffAdapter is then set on the list. hideLoading runs after parsing in every onSuccess case,
 * while failures and stream replies do nothing.
 */
package com.smart.common.activity;

import com.smart.common.data.Staff;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TeamManagerTabLoadCallback implements HttpCallback {
    final TeamManagerTabActivity activity;

    TeamManagerTabLoadCallback(TeamManagerTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject eachStaff = data.optJSONObject(i);
                    // Staff are appended to activity.staffList as it stands, and the adapter is
                    // set only when "data" is an array.
                    activity.staffList.add(new Staff(
                            eachStaff.optString("name"),
                            eachStaff.optString("position"),
                            eachStaff.optString("describ"),
                            eachStaff.optString("imgurl"),
                            null));
                }
                activity.listView.setAdapter(activity.new StaffAdapter());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream is) {
    }

    @Override
    public void onFail(String rawMessage) {
    }
}
