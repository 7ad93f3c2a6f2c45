/*
 * Overlay shown while a screen loads. show attaches it over a parent or the activity's content
 * view, checks connectivity, and then either flips to the error state at once or starts a 10 s
 * timer that reports a server error. dismiss detaches it and cancels the timer, so callers must
 * call it once their data arrives. showError, the timer and the retry text all share the
 * timeoutTask and handler fields, and the flipper moves forward on error and back on retry.
 */
package com.smart.common.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.sunny.SMfdNmxSoKSc.R;

public class LoadingProgress extends ViewFlipper {

	protected static final String TAG = LoadingProgress.class.getSimpleName();
	// 网络超时时间
	private long timeout = 10 * 1000;
	/**
	 * Set from the constructor's Context, which must be an Activity or the cast throws.
	 */
	private Activity activity = null;
	private RelativeLayout failLayout = null;
	private LinearLayout loadingLayout = null;
	private TextView refreshText = null;
	private TextView settingNetworkText = null;
	private TextView noteText = null;
	/**
	 * isAttached and isDetached together keep show from adding the view twice and dismiss from
	 * removing it twice.
	 */
	private boolean isAttached = false;
	private boolean isDetached = false;
	private Handler handler = null;
	private TimeoutTask timeoutTask = null;
	private RetryListener retryListener = null;
	private ViewGroup parentView;

	public LoadingProgress(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		Animation fadeIn = AnimationUtils.loadAnimation(context,
				R.anim.loading_fail);
		this.setInAnimation(fadeIn);

		this.activity = (Activity) context;
	}

	@Override
	protected void onFinishInflate() {
		initViews();
		setId(R.layout.loading_progress);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Consumes every touch so views underneath the overlay receive none.
		return true;
	}

	public interface RetryListener {
		public void onRetry();
	}

	public enum NETWORK_ERROR_TYPE {
		NETWORK_ERROR, SERVER_ERROR, NO_DATA
	}

	public void setRetryListener(RetryListener listener) {
		this.retryListener = listener;
	}

	public void show(ViewGroup parentView) {
		setVisibility(VISIBLE);

		// A repeated show while attached keeps the first parent and only re-runs the network
		// check.
		if (!this.isAttached) {
			this.parentView = parentView;
			if (this.parentView == null) {
				this.parentView = (ViewGroup) activity
						.findViewById(android.R.id.content);
			}
			this.parentView.addView(this, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			this.isAttached = true;
			this.isDetached = false;
		}

		checkNetworkAndLoad();
	}

	public void dismiss() {

		// Requires an earlier show, because parentView is assigned only there.
		if (!this.isDetached) {
			parentView.removeView(this);
			this.isDetached = true;
			this.isAttached = false;

			if (this.timeoutTask != null) {
				this.handler.removeCallbacks(this.timeoutTask);
				this.timeoutTask = null;
			}
		}
	}

	private void initViews() {

		this.loadingLayout = (LinearLayout) this
				.findViewById(R.id.loading_progress);
		this.failLayout = (RelativeLayout) this.findViewById(R.id.loading_fail);
		this.refreshText = (TextView) this.findViewById(R.id.refresh_text);
		this.settingNetworkText = (TextView) this
				.findViewById(R.id.setting_network);
		this.noteText = (TextView) this.findViewById(R.id.txt_loading_note);
		this.refreshText.setClickable(true);
		this.settingNetworkText.setClickable(true);

		this.refreshText.setOnClickListener(new ClickListener());
		this.settingNetworkText.setOnClickListener(new ClickListener());

		// Created during inflation, so the timeout runs on the inflating thread's looper.
		this.handler = new Handler();
	}

	private boolean isNetworkAvailable(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			return true;
		}
		return false;
	}

	private void checkNetworkAndLoad() {

		// With no connected active network the error shows at once and no timer is posted.
		if (!isNetworkAvailable(activity)) {
			showError(NETWORK_ERROR_TYPE.NETWORK_ERROR);
		} else {

			if (this.timeoutTask == null) {
				this.timeoutTask = new TimeoutTask();
			}
			// The same runnable is reused. Posting it while a post is still pending adds a second
			// one, and removeCallbacks later drops both.
			handler.postDelayed(timeoutTask, timeout);
		}
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.refresh_text:
				// Without a listener the retry text does nothing.
				if (retryListener != null) {
					// Flips back before re-checking, so a fresh failure flips forward again.
					showPrevious();
					checkNetworkAndLoad();
					retryListener.onRetry();
				}
				break;

			case R.id.setting_network:
				Intent intent = new Intent("/");
				// Above API 10 the wireless settings open by action; on older versions the
				// settings component is named directly.
				if (Build.VERSION.SDK_INT > 10) {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					ComponentName comp = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(comp);
					intent.setAction("android.intent.action.VIEW");
				}
				activity.startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	private class TimeoutTask implements Runnable {

		@Override
		public void run() {
			// showError drops this task first.
			showError(NETWORK_ERROR_TYPE.SERVER_ERROR);
		}
	}

	public void showError(NETWORK_ERROR_TYPE type) {
		// The error is shown now: a pending timeout must not show it again.
		if (this.timeoutTask != null) {
			this.handler.removeCallbacks(this.timeoutTask);
			this.timeoutTask = null;
		}
		this.showNext();
		// Stays empty for any type not listed below, in which case the toast is blank.
		String text = "";
		switch (type) {
		case NETWORK_ERROR:
			text = this.activity.getString(R.string.loading_fail_network);
			break;

		case SERVER_ERROR:
			text = this.activity.getString(R.string.loading_fail_server);
			break;

		case NO_DATA:
			// Only this case also changes the note text on the overlay.
			noteText.setText(R.string.loading_fail_nodata);
			text = this.activity.getString(R.string.loading_fail_nodata);
			break;

		default:
			break;
		}

		Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
	}
}
