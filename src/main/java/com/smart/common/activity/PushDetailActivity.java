/*
 * Shows a pushed message from the TitleContent under the Intent key titleContent. Its title and
 * content strings go into two TextViews, and its image URL is passed to loadQuery with a
 * PushDetailLoadCallback holding this activity. contentView has package access, unlike the other
 * two views.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.common.data.TitleContent;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;

/**
 * 
 * Description : Activity for message push detail.
 *
 */
public class PushDetailActivity extends BaseHeaderActivity {
	private TitleContent titleContent;
	private TextView titleView, dateView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_detail);
		setHeader(0, R.string.push_detail, -1);
		// The extra is required, because its getters are called below without a null check.
		titleContent = (TitleContent) getIntent().getSerializableExtra("titleContent");
		titleView = (TextView) findViewById(R.id.txt_pushdetail_title);
		dateView = (TextView) findViewById(R.id.txt_pushdetail_date);
		contentView = (TextView) findViewById(R.id.txt_pushdetail_content);
		titleView.setText(titleContent.getTitle());
		// The view named for the date receives the item's content string.
		dateView.setText(titleContent.getContent());
		loadQuery(titleContent.getImgUrl(), new PushDetailLoadCallback(this));
	}

	@Override
	protected void onLeftClick(View v) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View v) {

	}
}
