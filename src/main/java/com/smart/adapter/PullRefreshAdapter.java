/*
 * Base for a paged list adapter. loadData picks a page and asks the subclass's requestPage for it,
 * and the reply comes back through LoadCallback into postResult. postResult posts a message code
 * to AdapterHandler, which calls refreshData, loadMoreData or the listener. Subclasses supply the
 * request, the parsing and the cached list. pageNumber and remainder are shared state:
 * loadMoreData judges a reply against the remainder that the last load call computed.
 */
package com.smart.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.handmark.pulltorefresh.library.extras.b;
import com.handmark.pulltorefresh.library.internal.Utils;

import java.util.List;

public abstract class PullRefreshAdapter extends BaseAdapter {
	
	/**
	 * 下拉上啦刷新的监听接口,用于实现Pull、ListView的刷新/加载动画
	 */
	protected b listener;
	
	protected Handler handler;
	
	
	private List items;
	private List pendingItems;
	
	private boolean loadEnabled = true;
	protected int pageSize = 10;
	protected int pageNumber = 1;
	/**
	 * Counts the items past the last full page, taken when load-more was last asked for;
	 * loadMoreData treats a reply of exactly this size as no new data.
	 */
	protected int remainder = 0;
	
	
	
	public PullRefreshAdapter() {
		handler = new AdapterHandler(this);
	}
	
	
	/**
	 * 设置监听函数
	 */
	public void setListener(b listener) {
		this.listener = listener;
	}
	
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	
	/**
	 * 加载数据分为两种方式：全局刷新(REFRESH)与加载更多(LOAD)，根据这两种方式通过调用{@linkplain #requestPage(String, a)}
	 * 异步获取相应的数据
	 */
	public void loadData(Utils.LOAD_DATA_TYPE type) {
		switch(type) {
		case LOAD:
			if(items != null) {
				// Example: 20 cached items give remainder 0, so pageNumber goes up; 23 items give
				// remainder 3, and the same page is asked for again.
				remainder = items.size()%pageSize;
				if(remainder == 0) pageNumber++;
			}else
				type = Utils.LOAD_DATA_TYPE.REFRESH;
			break;
		}
		// The page sent is capped at 15, while pageNumber itself keeps growing.
		requestPage("" + Math.min(pageNumber, 15), new LoadCallback(this, type));
	}
	
	/**
	 * 请求数据完毕之后，发送Handler消息
	 */
	protected void postResult(Utils.LOAD_DATA_TYPE type, String json) {
		Message msg = Message.obtain();
		// json must not be null. An empty body or the literal "null" posts code 4 or 5 with no obj.
		// Codes 2 to 5 must match AdapterHandler.
		if(!json.equals("") && !json.equals("null")) {
			if (type == Utils.LOAD_DATA_TYPE.REFRESH)
				msg.what = 2;
			else
				msg.what = 3;
			msg.obj = json;
		}else {
			if(type == Utils.LOAD_DATA_TYPE.REFRESH)
				msg.what = 4;
			else
				msg.what = 5;
		}
		handler.sendMessage(msg);
	}
	
	
	/**
	 * 通过检测pending items与缓存的items是否一致，如果始终保持一个状态，那么PullListView将会在此刷新时保持加载的状态
	 * 如果这两个items发生变化，那么当前页面的items就会被刷新
	 */
	protected void refreshData(String json) {
		if(loadEnabled) {
			items = loadCachedItems();
			if(items == null) {
				items = parseItems(json);
				setItems(items);
				notifyDataSetChanged();
				return;
			}
			// Subclasses refill the cached list itself in parseItems, so its size is read first.
			int cachedSize = items.size();
			pendingItems = parseItems(json);
			if(pendingItems != null && pendingItems.size() > 0) {
				// A reply the same size as the cache and smaller than a page counts as unchanged:
				// listener.e() is called and items is not replaced.
				if(cachedSize == pendingItems.size() && pendingItems.size() < pageSize) {
					listener.e();
				}
				else {
					items = pendingItems;
					setItems(items);
				}
			}
		}
		// Reached even when loadEnabled is false or the reply parsed empty; listener.c() follows
		// in every such case.
		notifyDataSetChanged();
		listener.c();
	}
	
	
	/**
	 * 加载更多数据，通过返回的数据，判断是否应该PullListView显示没有更多的数据，如果获取的数据数量等于
	 * remainder或者缓存数据数量=新获取的Pending items数量
	 */
	protected void loadMoreData(String json) {
		if(loadEnabled) {
			items = loadCachedItems();		
			int cachedSize = items.size();
			pendingItems = parseItems(json);
			if(pendingItems != null && pendingItems.size() > 0) {
				// Example: after 23 cached items set remainder to 3, a 3-item reply calls
				// listener.d(). A reply equal to the size read before parsing also calls d(). Any
				// other non-empty reply replaces the list.
				if(pendingItems.size() == remainder)
					listener.d();
				else if (cachedSize == pendingItems.size())
					listener.d();
				else {
					items = pendingItems;
					setItems(items);
					notifyDataSetChanged();
					listener.c();
				}
			}
		}
	}
	
	
	/**
	 * 根据数据的类型，子类实现各自的解析方法
	 */
	protected abstract List parseItems(String json);
		
	
	/**
	 * 更新子类items
	 */
	protected abstract void setItems(List items);
	
	
	/**
	 * 返回当前子类bean函数集合
	 */
	protected abstract List loadCachedItems();
	
	
	/**
	 * 根据不同的类型，通过调用NetworkUtil中的getData方法，异步获取网络数据，之后再调用callback更新数据
	 */
	protected abstract void requestPage(String pageNumber, a callback);
}
