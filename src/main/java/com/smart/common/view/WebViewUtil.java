/*
 * WebView set up with JavaScript, DOM storage and an app cache. It installs a ContentWebViewClient
 * that reads this view's handler and htmlContent, and it lets the back key walk page history. The
 * client reads handler on each link and htmlContent on each page finish, so both should be set
 * before then.
 */
package com.smart.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sunny.SMfdNmxSoKSc.R;

import java.io.File;

@SuppressWarnings("deprecation")
public class WebViewUtil extends WebView {
	private Activity activity = null;
	/**
	 * Receives what 101 messages carrying an image source when an image URL is tapped. While it is
	 * null, those URLs load normally.
	 */
	Handler handler = null;
	private Context appContext = null;
	final private int maxLength = 100;
	public static boolean isEnabled = false;
	/**
	 * The client injects this into each finished page; a blank value means no injection.
	 */
	String htmlContent;
	private Dialog dialog = null;
	private int timeout = 8000;

	public WebViewUtil(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		appContext = ctx.getApplicationContext();
		// The Context must be an Activity, or this cast throws.
		activity = (Activity) ctx;
		this.initSettings(ctx);
	}

	private void initSettings(Context ctx) {

		this.setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
		this.setVerticalScrollbarOverlay(true);
        this.setVerticalScrollBarEnabled(true);
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);// 设置适应Html5 DOM的storage缓存机制
		webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
		// The cache lives in a vshine folder on external storage and is capped at 10 MB.
		webSettings.setAppCachePath(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "vshine");
		webSettings.setAppCacheEnabled(true);
		this.setBackgroundColor(appContext.getResources().getColor(R.color.content_bg));
		this.addJavascriptInterface(new JsBridge(), "local_obj");
		this.setWebViewClient(new ContentWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While history allows, Back goes one page back and consumes the key; otherwise the
		// default handling applies.
		if (canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setHtmlContent(String htmlContent) {
		// Kept as it is (apostrophes and line breaks too): the page's script takes it as a quoted
		// string.
		this.htmlContent = htmlContent.trim().replaceAll("<p.*?>", "");
	}

	final class JsBridge {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
