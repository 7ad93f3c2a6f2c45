/*
 * Tab screen with four option rows, all wired to one MoreClickListener that is built with this
 * activity. The header shows the "more" title with both icons hidden. Pause and resume are
 * reported to MobclickAgent.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

public class MoreActivity extends BaseTabItemActivity {

	private TextView titleView;
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	
	private RelativeLayout checkLayout;
	
	private RelativeLayout collectionLayout;
	
	private RelativeLayout suggestionLayout;
	
	private RelativeLayout supportLayout;
	
	/**
	 * Created in the constructor so it exists before onCreate attaches it to the rows; it is given
	 * this activity.
	 */
	private MoreClickListener clickListener;
	
	public MoreActivity(){
		clickListener = new MoreClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		loadHeaderBackground();
		
		checkLayout = (RelativeLayout) findViewById(R.id.more_check);
		collectionLayout = (RelativeLayout) findViewById(R.id.more_collection);
		suggestionLayout = (RelativeLayout) findViewById(R.id.more_suggestion);
		supportLayout = (RelativeLayout) findViewById(R.id.more_support);
		
		// The four rows share this single listener instance.
		checkLayout.setOnClickListener(clickListener);
		suggestionLayout.setOnClickListener(clickListener);
		supportLayout.setOnClickListener(clickListener);
		collectionLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		titleView = (TextView)findViewById(R.id.tv_header_title);
		titleView.setText(R.string.title_more);
		
		leftIcon = (ImageView)findViewById(R.id.iv_header_left);
		// Both header icons are hidden, so this tab has no back or action button.
		leftIcon.setVisibility(View.GONE);
		
		rightIcon = (ImageView)findViewById(R.id.iv_header_right);
		rightIcon.setVisibility(View.GONE);
	}
	
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Returns false for every result; this screen handles no child results.
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
