/*
 * Base activity that shows one loading-progress view while a network request runs. Each load
 * method first installs that view with a retry listener, which calls the same load method again
 * with the same arguments, and then sends a POST or GET through NetworkUtil. hideLoading dismisses
 * the view.
 */
package com.smart.framework;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.view.LoadingProgress;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.ImageOptions;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.sunny.app.R;

import java.util.List;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Null while no progress view is shown; only showLoading and hideLoading write it.
	 */
	private LoadingProgress loadingProgress = null;

	/**
	 * Does nothing while a progress view is already shown, so the earlier listener and container
	 * stay in place.
	 */
	protected void showLoading(LoadingProgress.RetryListener listener, ViewGroup view) {
		if (loadingProgress == null) {
			loadingProgress = (LoadingProgress) LayoutInflater.from(this).inflate(R.layout.loading_progress, null);
			loadingProgress.setRetryListener(listener);
			loadingProgress.show(view);
		}
	}

	public void hideLoading() {
		if (loadingProgress != null) {
			loadingProgress.dismiss();
			// Cleared so that the next showLoading inflates a fresh view with the new listener.
			loadingProgress = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void loadData(String key, List data, HttpCallback listener) {
		// On retry the callback calls loadData again. If the progress view has not been hidden by
		// then, showLoading is skipped and only the request is sent again.
		showLoading(new LoadDataCallback(this, key, data, listener), null);
		NetworkUtil.postData(key, data, listener);
	}

	protected void loadDataWithView(String key, List data, HttpCallback listener, ViewGroup view) {
		showLoading(new LoadDataWithViewCallback(this, key, data, listener, view), view);
		NetworkUtil.postData(key, data, listener);
	}

	protected void loadQuery(String path, HttpCallback listener) {
		showLoading(new LoadQueryCallback(this, path, listener), null);
		NetworkUtil.getData(path, listener);
	}

	protected void loadQueryWithView(String path, HttpCallback listener, ViewGroup view) {
		showLoading(new LoadQueryWithViewCallback(this, path, listener, view), view);
		NetworkUtil.getData(path, listener);
	}

	/**
	 * 加载自定义的背景图片
	 */
	protected void loadHeaderBackground() {
		ImageLoader.getInstance().displayImage(PrefsManager.getInstance(this).getHeaderBg(),
				(ImageView) findViewById(R.id.iv_header_bg), ImageOptions.createOptions(R.drawable.head_bg));
	}
}
