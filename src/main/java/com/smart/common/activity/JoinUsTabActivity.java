/*
 * Shows the job list as a tab page. It reads a TabItem under tab_intent, titles the header from it
 * with both header buttons removed, and queries the item's URL with a JoinUsTabListResponse.
 * showJobList binds jobs to rows of join_us_listitem.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.app.R;

import java.util.List;

public class JoinUsTabActivity extends BaseTabItemActivity {

	List jobs;
	private final String keyJobName = "jobname";
	private final String keyJobNum = "jobnum";
	private final String keyJobData = "jobdata";
	private final String keyJobDetail = "jobDetail";
	private ListView listView;
	private TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_us);
		// Must come before loadHeaderBackground and loadJobs, since both use tabItem.
		tabItem = (TabItem)getIntent().getSerializableExtra("tab_intent");

		loadHeaderBackground();

		listView = (ListView)findViewById(R.id.list_jobs);

		loadJobs();
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.join_header).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());
		ImageView backBtn = (ImageView)findViewById(R.id.iv_header_left);
		// With back and right removed, the header shows only the title.
		backBtn.setVisibility(View.GONE);
		((ImageView)findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	private void loadJobs() {
		loadQuery(tabItem.getItemUrl(), new JoinUsTabListResponse(this));
	}

	final void showJobList() {
		String[] from = { keyJobName, keyJobNum, keyJobData };
		// Entry i of from fills view i of to; each map in jobs must hold these three keys.
		int[] to = { R.id.txt_job_name, R.id.txt_job_num, R.id.txt_job_data };
		SimpleAdapter adapter = new SimpleAdapter(this, jobs, R.layout.join_us_listitem, from, to);
		listView.setAdapter(adapter);
		// Row clicks go to JoinUsTabItemClickListener, built on this activity.
		listView.setOnItemClickListener(new JoinUsTabItemClickListener(this));
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request code.
		return false;
	}


}
