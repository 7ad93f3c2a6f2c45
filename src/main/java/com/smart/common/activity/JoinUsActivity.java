/*
 * Lists job openings for the home-menu item passed under show_flag. onCreate reads the item,
 * titles the header from it and queries the item's URL with a JoinUsListResponse given this
 * activity. showJobList binds jobs to rows of join_us_listitem and attaches a row-click listener.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.smart.common.data.HomeItem;
import com.smart.framework.BaseActivity;
import com.sunny.app.R;

import java.util.List;

public class JoinUsActivity extends BaseActivity {

	/**
	 * Rows for the list; SimpleAdapter needs each to be a map, holding the jobname, jobnum and
	 * jobdata keys.
	 */
	List jobs;
	private final String keyJobName = "jobname";
	private final String keyJobNum = "jobnum";
	private final String keyJobData = "jobdata";
	private final String keyJobDetail = "jobDetail";
	private ListView listView;
	private HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_us);
		// Read before loadHeaderBackground and loadJobs, since both dereference homeItem.
		homeItem = (HomeItem)getIntent().getSerializableExtra("show_flag");

		loadHeaderBackground();

		listView = (ListView)findViewById(R.id.list_jobs);

		loadJobs();
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.join_header).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_header_title)).setText(homeItem.getItemName());
		ImageView backBtn = (ImageView)findViewById(R.id.iv_header_left);
		backBtn.setVisibility(View.VISIBLE);
		// The back button stays visible here, with its own click listener.
		backBtn.setOnClickListener(new JoinUsBackClickListener(this));
		((ImageView)findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	private void loadJobs() {
		loadQuery(homeItem.getItemUrl(), new JoinUsListResponse(this));
	}

	final void showJobList() {
		String[] from = { keyJobName, keyJobNum, keyJobData };
		// Entry i of from fills view i of to: name, number and data; keyJobDetail is not bound to
		// a row view.
		int[] to = { R.id.txt_job_name, R.id.txt_job_num, R.id.txt_job_data };
		SimpleAdapter adapter = new SimpleAdapter(this, jobs, R.layout.join_us_listitem, from, to);
		listView.setAdapter(adapter);
		// Row clicks go to JoinUsItemClickListener, built on this activity.
		listView.setOnItemClickListener(new JoinUsItemClickListener(this));
	}


}
