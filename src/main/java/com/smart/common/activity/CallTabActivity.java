/*
 * Tab version of the phone list: the header title comes from a TabItem passed under "tab_intent",
 * and both header side icons are hidden. initViews requests the tab's URL through
 * loadQueryWithView with a CallTabDataCallback. parseCalls turns the JSON reply into Call objects.
 * It replaces the list contents rather than adding to them.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.Call;
import com.smart.common.data.TabItem;
import com.smart.common.util.Constant;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.Logger;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallTabActivity extends BaseTabItemActivity {
	ArrayList calls = new ArrayList();
	ListView  listView;
	private TabItem tabItem;
	private String tag = CallTabActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
		Intent intent = getIntent();
		// Precondition: the launching Intent carries a TabItem under "tab_intent"; both calls
		// below read it.
		tabItem = (TabItem) intent.getSerializableExtra("tab_intent");
		loadHeaderBackground();
		initViews();
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(tabItem.getItemName());
		ImageView leftImage = (ImageView) findViewById(R.id.iv_header_left);
		leftImage.setVisibility(View.GONE);
		ImageView rightImage = (ImageView) findViewById(R.id.iv_header_right);
		rightImage.setVisibility(View.GONE);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.call_list);
		loadQueryWithView(tabItem.getItemUrl(), new CallTabDataCallback(this), (ViewGroup) findViewById(R.id.call_scroll));
	}

	/**
	 * calls is cleared only after "data" is found as an array, so a reply without it keeps the
	 * previous list and shows a toast. E.g. 3 stored entries followed by a reply with 2 leaves 2.
	 */
	final void parseCalls(String content) {
		try {
			JSONObject result = new JSONObject(content);
			JSONArray arr = result.optJSONArray("data");
			if (arr != null) {
				int count = arr.length();
				calls.clear();
				for (int k = 0; k < count; k++) {
					JSONObject obj = arr.getJSONObject(k);
					if (obj != null) {
						Call call = new Call();
						// getString throws JSONException when a key is missing, so the loop stops
						// at that entry. Entries already added stay in calls.
						String name = obj.getString("name");
						String phone = obj.getString("tel");
						if (name != null)
							call.setName(name);
						if (phone != null)
							call.setPhone(phone);
						calls.add(call);
					} else {
						Logger.error(tag, Constant.DATA_ERROR);
					}
				}
			} else {
				Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for every request and result, whatever the arguments.
	 */
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
