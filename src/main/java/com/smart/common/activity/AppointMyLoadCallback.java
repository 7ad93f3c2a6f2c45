/*
 * Turns a JSON reply listing appointments into rows of the activity's list, or shows the no-data
 * area when there is nothing to show. onSuccess builds one string map per entry in "data", stores
 * the maps in activity.orders and binds them through a SimpleAdapter. The fromKeys and toViewIds
 * arrays given at construction decide which map value lands in which view of each row.
 */
package com.smart.common.activity;

import android.util.Log;
import android.view.View;
import android.widget.SimpleAdapter;

import com.sunny.SMfdNmxSoKSc.R;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointMyLoadCallback implements HttpCallback {
    final AppointMyActivity activity;
    /**
     * Keys read from each row map, paired by index with toViewIds, so both arrays need the same
     * length and keys among those put in onSuccess.
     */
    final String[] fromKeys;
    final int[] toViewIds;

    AppointMyLoadCallback(AppointMyActivity activity, String[] fromKeys, int[] toViewIds) {
        this.activity = activity;
        this.fromKeys = fromKeys;
        this.toViewIds = toViewIds;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                // Each reply that carries a "data" array replaces activity.orders with a fresh
                // list rather than adding to the old one.
                activity.orders = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject order = data.optJSONObject(i);
                    Map<String, String> m = new HashMap<String, String>();
                    // Shop name and status go in as received; the other fields get a fixed Chinese
                    // label in front, so a name "A" becomes the label followed by "A".
                    m.put("ordername", order.optString("shopname"));
                    m.put("ordernum", "预约人：" + order.optString("name"));
                    m.put("orderdata", "预约时间：" + order.optString("date"));
                    m.put("orderType", "预约类型：" + order.optString("type"));
                    m.put("orderRemark", "备注：" + order.optString("remark"));
                    m.put("orderRes", order.optString("status"));
                    activity.orders.add(m);
                }
                // An empty array still replaces orders but shows the no-data area instead of the
                // list.
                if (data.length() > 0) {
                    SimpleAdapter listItemAdapter = new SimpleAdapter(activity,
                            activity.orders, R.layout.my_order_listitem, fromKeys,
                            toViewIds);
                    activity.noDataArea.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.listView.setAdapter(listItemAdapter);
                } else {
                    activity.noDataArea.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
            } else {
                activity.noDataArea.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A body that is not a JSON object lands here and shows the empty state before
            // hideLoading runs.
            activity.noDataArea.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream is) {
    }

    @Override
    public void onFail(String rawMessage) {
        // Logs the raw failure text under the tag "Fly" and switches to the no-data area.
        Log.i("Fly", "response===============" + rawMessage);
        activity.noDataArea.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }
}
