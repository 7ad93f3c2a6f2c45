/*
 * Shows the job-listing groups in an expandable list. onCreate sets the header title and requests
 * ApiUrls.getHireListUrl() with an ExpandListResponse. showGroups then builds an
 * ExpandableTitleAdapter from groups, opens the first group and installs ExpandGroupClickListener.
 * selectedGroup records which group is open, and pause and resume are reported to MobclickAgent.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.smart.adapter.ExpandableTitleAdapter;
import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 招聘信息展开列表
 * 
 */
public class ExpandListViewActivity extends BaseHeaderActivity {

	ExpandableListView groupList;
	ArrayList groups;
	/**
	 * -1 means no group is open; showGroups sets it to 0 when it expands the first group.
	 */
	int selectedGroup = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.expandlist_layout);
		setHeader(0, R.string.company_join_us, 0);

		groupList = (ExpandableListView) findViewById(R.id.expandlist);

		// The response handler fills groups and then calls showGroups.
		loadData(ApiUrls.getHireListUrl(), null, new ExpandListResponse(this));
	}

	/**
	 * groups must already be filled, because the adapter is built from it here.
	 */
	final void showGroups() {
		ExpandableTitleAdapter adapter = new ExpandableTitleAdapter(groups,
				ExpandListViewActivity.this.getApplicationContext());
		groupList.setAdapter(adapter);
		groupList.expandGroup(0);
		// Kept in step with the expandGroup(0) call just before, so the click listener starts from
		// group 0.
		selectedGroup = 0;
		groupList.setOnGroupClickListener(new ExpandGroupClickListener(this));
	}

	@Override
	protected void onLeftClick(View view) {
		// The header left button acts like the system back key.
		onBackPressed();
	}

	@Override
	protected void onRightClick(View view) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计时长
		MobclickAgent.onResume(this);
	}
}
