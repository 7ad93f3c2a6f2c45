/*
 * Shows the same kind of gallery as a tab page. It reads a TabItem under tab_intent, titles a
 * header that has neither back nor right buttons from it, and queries the item's URL with an
 * ImageGroupTabResponse. showContents builds one center-cropped page per TitleContent in contents,
 * opens on startIndex and shows that entry's title.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.adapter.ViewAdapter;
import com.smart.common.data.TabItem;
import com.smart.common.data.TitleContent;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.ImageOptions;
import com.smart.util.StringUtil;
import com.sunny.app.R;

import java.util.ArrayList;

public class ImageGroupTabActivity extends BaseTabItemActivity {

	private ViewPager viewPager;
	TextView titleText;
	ArrayList contents;
	private String logTag = ImageGroupTabActivity.class.getSimpleName();
	int startIndex = 0;
	int showStyle;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Must be read before loadHeaderBackground, which uses tabItem for the title; a missing
		// extra makes that call throw on null.
		tabItem = (TabItem)getIntent().getSerializableExtra("tab_intent");

		loadHeaderBackground();

		viewPager = (ViewPager)findViewById(R.id.home_view);
		titleText = (TextView)findViewById(R.id.home_txt);

		// A blank URL skips the query, leaving the pager with no adapter.
		loadContent(tabItem.getItemUrl(), "title");

	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.image_header).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());
		ImageView backBtn = (ImageView)findViewById(R.id.iv_header_left);
		// Both header buttons are removed with GONE, so neither takes space.
		backBtn.setVisibility(View.GONE);
		((ImageView)findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	private void loadContent(String url, String titleKey) {
		if (!StringUtil.isBlank(url)) {
			loadQuery(url, new ImageGroupTabResponse(this, titleKey));
		}
	}

	final void showContents() {
		ArrayList views = new ArrayList();

		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.height = ViewPager.LayoutParams.FILL_PARENT;
		lp.width = ViewPager.LayoutParams.FILL_PARENT;
		// contents must be filled first; an empty list gives no pages and makes the title lookup
		// below throw IndexOutOfBoundsException.
		for (int i = 0; i < contents.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(lp);
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each page gets its own ImageGroupTabScaleClickListener built on this activity.
			imageView.setOnClickListener(new ImageGroupTabScaleClickListener(this));
			views.add(imageView);
			imageLoader.displayImage(((TitleContent)contents.get(i)).getImgUrl(), imageView, ImageOptions.defaultOptions, ImageOptions.fadeInListener);
		}
		viewPager.setAdapter(new ViewAdapter(views));
		viewPager.setCurrentItem(startIndex);
		// Sets the title for the start page only; the page-change listener is registered next.
		titleText.setText(((TitleContent)contents.get(startIndex)).getTitle());
		viewPager.setOnPageChangeListener(new ImageGroupTabPageChangeListener(this));
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request code.
		return false;
	}


}
