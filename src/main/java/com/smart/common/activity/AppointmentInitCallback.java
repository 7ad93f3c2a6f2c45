/*
 * Parses the init reply into Distributor entries. Each branch becomes a name and id pair in shops,
 * and each type string becomes an entry in types with the fixed id "type". A missing list shows a
 * toast, but the other list is still read.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.common.data.Distributor;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's shops and types lists from the init response. A reply with "data" replaces
 * both lists, so the reload after a login does not list every option twice.
 */
class AppointmentInitCallback implements HttpCallback{
	AppointmentInitCallback(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onSuccess(String content) {
		try {
			JSONObject object = new JSONObject(content);
			JSONObject data = object.optJSONObject("data");
			// With no "data" object, neither list is cleared, so the previous options stay.
			if(data != null) {
				activity.shops.clear();
				activity.types.clear();
				JSONArray branchArray = data.optJSONArray("branchs");
				if(branchArray != null) {
					for(int i=0; i<branchArray.length(); i++) {
						JSONObject branch = branchArray.optJSONObject(i);
						activity.shops.add(new Distributor(branch.optString("name"), branch.optString("id")));
					}
				} else {
					Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
				}
				
				JSONArray typeArray = data.optJSONArray("types");
				if(typeArray != null) {
					for(int i=0; i<typeArray.length(); i++) {
						activity.types.add(new Distributor(typeArray.get(i).toString(), "type"));
					}
				} else {
					Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after JSON errors too, because the catch only prints the trace.
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream stream) {
		
	}

	@Override
	public void onFail(String err) {
		
	}
	
}
