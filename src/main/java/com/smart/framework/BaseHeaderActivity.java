/*
 * Wraps each subclass layout in a shared header screen. setContentView loads the header layout,
 * places the requested layout inside its content container, and wires the left and right header
 * buttons, whose clicks go to the abstract onLeftClick and onRightClick. setHeader and
 * setHeaderWithText then fill in the title and icons. loadData and loadQuery are redirected to the
 * with-view variants, so the loading view appears inside the content container rather than over
 * the header.
 */
package com.smart.framework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.ImageOptions;
import com.smart.util.PrefsManager;
import com.sunny.app.R;

import java.util.List;

/**
 * 公共头部
 * 
 */
public abstract class BaseHeaderActivity extends BaseActivity implements View.OnClickListener {
	protected RelativeLayout headerBar;

	private ImageView leftButton;
	private TextView titleView;
	private ImageView rightButton;
	private ViewGroup contentView;

	@Override
	public void setContentView(int layoutResID) {
		// The given layout id is not set directly; it is inflated below into contentView, after
		// the header layout is in place.
		super.setContentView(R.layout.base_header);
		headerBar = (RelativeLayout) findViewById(R.id.header_bar);
		headerBar.setVisibility(View.VISIBLE);
		contentView = (ViewGroup) findViewById(R.id.contentView);
		contentView.addView(inflateContent(layoutResID));
		// Runs after the header layout is set, because it looks up the header views by id.
		initHeaderViews();
	}

	private void initHeaderViews() {
		// Each call reloads the header background from the stored preference, with head_bg as the
		// fallback image.
		ImageLoader.getInstance().displayImage(PrefsManager.getInstance(this).getHeaderBg(),
				(ImageView) findViewById(R.id.iv_header_bg), ImageOptions.createOptions(R.drawable.head_bg));
		leftButton = (ImageView) findViewById(R.id.iv_header_left);
		titleView = (TextView) findViewById(R.id.tv_header_title);
		rightButton = (ImageView) findViewById(R.id.iv_header_right);
		// This reset also happens on every setHeader call. The left button's visibility is not
		// reset here, so once a negative id hides it, it stays hidden.
		rightButton.setVisibility(View.INVISIBLE);

		// 添加点击事件
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * @param leftLogoRes
	 *            左边的logo, 0-默认, <0-隐藏
	 * @param textRes
	 *            标题, 0-隐藏
	 * @param rightLogoRes
	 *            右边的logo, 0-隐藏, >0-显示
	 */
	protected void setHeader(int leftLogoRes, int textRes, int rightLogoRes) {
		// Example: setHeader(0, R.string.title, 0) keeps the left button's default image, shows
		// the title, and hides the right button. Passing -1 as leftLogoRes hides the left button.
		initHeaderViews();
		if (textRes > 0) {
			titleView.setText(textRes);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.INVISIBLE);
		}
		if (leftLogoRes > 0) {
			leftButton.setImageResource(leftLogoRes);
		} else if (leftLogoRes < 0) {
			leftButton.setVisibility(View.INVISIBLE);
		}
		if (rightLogoRes > 0) {
			rightButton.setImageResource(rightLogoRes);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}
		headerBar.setVisibility(View.VISIBLE);
	}

	/**
	 * @param leftLogoRes
	 *            左边的logo, 0-默认, <0-隐藏
	 * @param title
	 *            标题, null-隐藏
	 * @param rightLogoRes
	 *            右边的logo, 0-隐藏, >0-显示
	 */
	protected void setHeaderWithText(int leftLogoRes, String title, int rightLogoRes) {
		// Same rules as setHeader, except that only null hides the title; any other string is set
		// as the text.
		initHeaderViews();
		if (title != null) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.INVISIBLE);
		}
		if (leftLogoRes > 0) {
			leftButton.setImageResource(leftLogoRes);
		} else if (leftLogoRes < 0) {
			leftButton.setVisibility(View.INVISIBLE);
		}
		if (rightLogoRes > 0) {
			rightButton.setImageResource(rightLogoRes);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}
		headerBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Dispatches by identity with the two header views; any other view routed here is ignored.
		if (view.equals(leftButton)) {
			onLeftClick(view);
		} else if (view.equals(rightButton)) {
			onRightClick(view);
		}
	}

	protected abstract void onLeftClick(View view);

	protected abstract void onRightClick(View view);

	private View inflateContent(int layoutRes) {
		// Inflating with a null root drops the layout root's own layout parameters, so addView
		// gives the content the container's defaults.
		return getLayoutInflater().inflate(layoutRes, null);
	}

	@Override
	protected void loadData(String path, List data, HttpCallback listener) {
		// Passing contentView keeps the loading view in the area below the header. Retries go
		// through LoadDataWithViewCallback with the same container.
		super.loadDataWithView(path, data, listener, contentView);
	}

	@Override
	protected void loadQuery(String path, HttpCallback listener) {
		super.loadQueryWithView(path, listener, contentView);
	}
}
