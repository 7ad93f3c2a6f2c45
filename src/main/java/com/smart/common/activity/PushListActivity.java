/*
 * Shows two push-message lists in one layout, each with its own PushListAdapter: one built with
 * "0" in pull_list_all and one built with "1" in pull_list. The text tabs txt_push_all and
 * txt_push_ing get separate click listeners, and each list gets its own item-click listener, all
 * holding this activity. The header title comes from an optional HomeItem under show_flag, and the
 * left header icon gets a PushListBackListener.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.PushListAdapter;
import com.smart.common.data.HomeItem;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;

/**
 * 
 * Description : Root Activity for message push list. Extends BaseActivity.
 *
 */
public class PushListActivity extends BaseActivity {
	PullListLayout pullList;
	private PushListAdapter allAdapter;
	private PushListAdapter ingAdapter;
	PullListLayout pullListAll;
	TextView allText;
	TextView ingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_list);
		// Header setup runs before the lists are bound and touches only the header views.
		loadHeaderBackground();

		allText = (TextView) findViewById(R.id.txt_push_all);
		ingText = (TextView) findViewById(R.id.txt_push_ing);
		pullListAll = (PullListLayout) findViewById(R.id.pull_list_all);
		pullList = (PullListLayout) findViewById(R.id.pull_list);

		// The two adapters differ only in the string argument: "0" for the list in pull_list_all
		// and "1" for the one in pull_list.
		allAdapter = new PushListAdapter(PushListActivity.this, "0");
		ingAdapter = new PushListAdapter(PushListActivity.this, "1");
		pullList.a(ingAdapter, new PushListItemClickListener(this));
		pullListAll.a(allAdapter, new PushListAllItemClickListener(this));
		allText.setOnClickListener(new PushListAllClickListener(this));
		ingText.setOnClickListener(new PushListIngClickListener(this));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		HomeItem item = (HomeItem) getIntent().getSerializableExtra("show_flag");
		TextView textView = (TextView) findViewById(R.id.tv_header_title);
		// Without a show_flag extra the title keeps whatever text the layout gives it.
		if (item != null) {
			textView.setText(item.getItemName());
		}
		ImageView left = (ImageView) findViewById(R.id.iv_header_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new PushListBackListener(this));
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

}
