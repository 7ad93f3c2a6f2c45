/*
 * Shows a header titled from a HomeItem passed in the launching Intent, then requests that item's
 * URL through loadQueryWithView with a CallDataCallback and the call_scroll container. JSON text
 * handed to parseCalls becomes Call objects that are added to the calls list. The HomeItem extra
 * must be read before loadHeaderBackground and initViews, because both dereference it.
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
import com.smart.common.data.HomeItem;
import com.smart.common.util.Constant;
import com.smart.framework.BaseActivity;
import com.smart.util.Logger;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话列表
 * @see com.smart.common.data.Call
 */
public class CallActivity extends BaseActivity {
	ArrayList calls = new ArrayList();
	ListView  listView;
	private HomeItem homeItem;
	private String tag = CallActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
		Intent intent = getIntent();
		// Precondition: the launching Intent carries a HomeItem under "show_flag"; both calls
		// below read it.
		homeItem = (HomeItem) intent.getSerializableExtra("show_flag");

		loadHeaderBackground();
		initViews();
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(homeItem.getItemName());
		ImageView leftImage = (ImageView) findViewById(R.id.iv_header_left);
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setOnClickListener(new CallCloseClickListener(this));
		ImageView rightImage = (ImageView) findViewById(R.id.iv_header_right);
		rightImage.setVisibility(View.GONE);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.call_list);
		loadQueryWithView(homeItem.getItemUrl(), new CallDataCallback(this), (ViewGroup) findViewById(R.id.call_scroll));
	}

	/**
	 * Package-visible so other classes in this package can pass it response text. The list is
	 * never cleared here, so each call adds to whatever earlier calls left in calls.
	 */
	final void parseCalls(String content) {
		try {
			JSONObject result = new JSONObject(content);

			JSONArray arr = result.optJSONArray("data");
			if (arr != null) {
				int count = arr.length();
				for (int k = 0; k < count; k++) {
					JSONObject obj = arr.getJSONObject(k);
					if (obj != null) {
						Call call = new Call();
						// getString throws JSONException when "name" or "tel" is missing, which
						// jumps to the catch and skips every remaining entry.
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
				// Reached when "data" is absent or not an array, e.g. {"data":{}}.
				Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
