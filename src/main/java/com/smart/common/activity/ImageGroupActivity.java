/*
 * Shows a swipeable gallery for a home-menu item passed under show_flag. onCreate titles the
 * header from the item and queries the item's URL with an ImageGroupResponse given this activity
 * and the key "title". showContents builds one full-size, center-cropped page per entry in
 * contents, opens on startIndex and shows that entry's title.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.adapter.ViewAdapter;
import com.smart.common.data.HomeItem;
import com.smart.common.data.TitleContent;
import com.smart.framework.BaseHeaderActivity;
import com.smart.util.ImageOptions;
import com.smart.util.StringUtil;
import com.sunny.app.R;

import java.util.ArrayList;

public class ImageGroupActivity extends BaseHeaderActivity {

	private ViewPager viewPager;
	TextView titleText;
	/**
	 * Entries that showContents reads as TitleContent; the list must be non-empty before it runs,
	 * because it reads the entry at startIndex.
	 */
	ArrayList contents;
	private String logTag = ImageGroupActivity.class.getSimpleName();
	/**
	 * First page shown and the one whose title is set; it must be below contents.size().
	 */
	int startIndex = 0;
	int showStyle;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		homeItem = (HomeItem)getIntent().getSerializableExtra("show_flag");
		if (homeItem != null){
			// Without an item the header title is not set.
			setHeaderWithText(0, homeItem.getItemName(), -1);
		}

		viewPager = (ViewPager)findViewById(R.id.home_view);
		titleText = (TextView)findViewById(R.id.home_txt);

		// A missing item or a blank item URL skips the query, so the pager stays empty and
		// showContents is never reached from here.
		loadContent(homeItem != null ? homeItem.getItemUrl() : null, "title");

	}

	private void loadContent(String url, String titleKey) {
		if (!StringUtil.isBlank(url)) {
			loadQuery(url, new ImageGroupResponse(this, titleKey));
		}
	}

	final void showContents() {
		ArrayList views = new ArrayList();

		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.height = ViewPager.LayoutParams.FILL_PARENT;
		lp.width = ViewPager.LayoutParams.FILL_PARENT;
		for (int i = 0; i < contents.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(lp);
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each page gets its own ImageGroupScaleClickListener built on this activity.
			imageView.setOnClickListener(new ImageGroupScaleClickListener(this));
			views.add(imageView);
			imageLoader.displayImage(((TitleContent)contents.get(i)).getImgUrl(), imageView, ImageOptions.defaultOptions, ImageOptions.fadeInListener);
		}
		viewPager.setAdapter(new ViewAdapter(views));
		viewPager.setCurrentItem(startIndex);
		// Sets the title for the start page only; the pager's page-change listener is registered
		// after it and receives this activity.
		titleText.setText(((TitleContent)contents.get(startIndex)).getTitle());
		viewPager.setOnPageChangeListener(new ImageGroupPageChangeListener(this));
	}

	@Override
	protected void onLeftClick(View view) {
		// The header's left button acts as back.
		onBackPressed();
	}

	/**
	 * The right header button does nothing here.
	 */
	@Override
	protected void onRightClick(View view) {
	}
}
