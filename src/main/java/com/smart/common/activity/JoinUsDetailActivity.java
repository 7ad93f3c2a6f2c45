package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.framework.BaseHeaderActivity;
import com.sunny.app.R;

/**
 * Shows one job's details from the string array passed under "helder_title".
 */
public class JoinUsDetailActivity extends BaseHeaderActivity {

	private String[] details;
	TextView noteText;
	TextView addressText;
	TextView experienceText;
	TextView educationText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_us_detail);

		// The array needs at least four entries: title, two "label：value" lines, and the detail
		// URL.
		details = getIntent().getStringArrayExtra("helder_title");

		// Entries 1 and 2 are split on the full-width colon and only the second piece is shown.
		// "label：value" shows "value", "label：" shows nothing, and text with no colon makes [1] throw.
		setHeaderWithText(0, details[0], -1);
		((TextView)findViewById(R.id.txt_joinus_detail_num)).setText(details[1].split("：", -1)[1]);
		((TextView)findViewById(R.id.txt_joinus_detail_data)).setText(details[2].split("：", -1)[1]);
		noteText = (TextView)findViewById(R.id.txt_joinus_detail_note);
		addressText = (TextView)findViewById(R.id.txt_joinus_detail_address);
		experienceText = (TextView)findViewById(R.id.txt_joinus_detail_experience);
		educationText = (TextView)findViewById(R.id.txt_joinus_detail_education);
		
		// Entry 3 is the URL queried for the remaining fields.
		loadQuery(details[3], new JoinUsDetailResponse(this));
	}

	@Override
	protected void onLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View view) {
	}
}
