/*
 * Stand-in for the pull-to-refresh fork's PullListLayout (obfuscated members kept as the app calls
 * them): a ListView with a header that refreshes when the list is pulled down from the top and a
 * footer that loads the next page when the list is scrolled to its end (or the footer is tapped).
 * It drives PullRefreshAdapter.loadData(REFRESH/LOAD) and hears back through extras.b.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.b;
import com.handmark.pulltorefresh.library.internal.Utils;
import com.smart.adapter.PullRefreshAdapter;

public class PullListLayout extends LinearLayout {

	private static final int IDLE = 0;
	private static final int PULLING = 1;
	private static final int REFRESHING = 2;
	private static final int LOADING = 3;

	private ListView listView;
	private TextView headerView;
	private TextView footerView;
	private PullRefreshAdapter adapter;
	private int state = IDLE;
	private boolean noMore;
	private boolean scrolling;
	private float downY;
	private int touchSlop;
	/** 下拉超过该距离后松开即刷新 */
	private int threshold;

	public PullListLayout(Context context) {
		super(context);
		init(context);
	}

	public PullListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		int padding = threshold / 4;

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setVisibility(GONE);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrolling = scrollState != SCROLL_STATE_IDLE;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (scrolling && firstVisibleItem + visibleItemCount >= totalItemCount)
					loadMore();
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		listView.addFooterView(footerView, null, false);
	}

	/**
	 * 设置适配器与条目点击监听，并立即刷新第一页
	 */
	public void a(PullRefreshAdapter adapter, AdapterView.OnItemClickListener listener) {
		setAdapter(adapter, listener);
		b();
	}

	/**
	 * 设置已有数据的适配器与条目点击监听，不发起请求
	 */
	public void setAdapter(PullRefreshAdapter adapter, AdapterView.OnItemClickListener listener) {
		this.adapter = adapter;
		adapter.setListener(new ListListener());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		finish(false);
	}

	/**
	 * 重新加载第一页
	 */
	public void b() {
		state = REFRESHING;
		headerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		headerView.setPadding(0, threshold / 4, 0, threshold / 4);
		headerView.setText("正在刷新...");
		headerView.setVisibility(VISIBLE);
		adapter.loadData(Utils.LOAD_DATA_TYPE.REFRESH);
	}

	private void loadMore() {
		if (state != IDLE || noMore || adapter == null || adapter.getCount() == 0)
			return;
		state = LOADING;
		footerView.setText("正在加载...");
		adapter.loadData(Utils.LOAD_DATA_TYPE.LOAD);
	}

	/**
	 * Ends a refresh or load: hides the header and shows whether more can be loaded.
	 */
	private void finish(boolean noMore) {
		state = IDLE;
		this.noMore = noMore;
		headerView.setVisibility(GONE);
		if (noMore)
			footerView.setText("没有更多了");
		else
			footerView.setText(adapter.getCount() > 0 ? "加载更多" : "");
	}

	private boolean atTop() {
		return listView.getChildCount() == 0 || listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == IDLE && adapter != null && ev.getY() - downY > touchSlop && atTop()) {
				state = PULLING;
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * 下拉时头部随手指拉长，超过阈值后松开即刷新
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state != PULLING)
			return super.onTouchEvent(ev);
		int distance = (int) (ev.getY() - downY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			headerView.setPadding(0, 0, 0, 0);
			headerView.getLayoutParams().height = Math.max(distance, 0);
			headerView.setText(distance < threshold ? "下拉刷新" : "松开刷新");
			headerView.setVisibility(VISIBLE);
			headerView.requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (distance >= threshold)
				b();
			else
				finish(noMore);
			break;
		}
		return true;
	}

	/**
	 * The adapter's report on how a refresh or load ended.
	 */
	private class ListListener implements b {
		@Override
		public void c() {
			finish(false);
		}

		@Override
		public void d() {
			finish(true);
		}

		@Override
		public void e() {
			finish(true);
		}
	}
}
