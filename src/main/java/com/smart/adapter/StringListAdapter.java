/*
 * Shows a plain list of strings as black 16sp TextViews and offers a Filter that does not narrow
 * the list. The filter reports the current items, creating an empty list if the field is null. The
 * adapter then notifies observers that the data changed or, when no items are left, that it is
 * invalidated.
 */
package com.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter implements Filterable {
	
	/**
	 * Public, so callers may replace it or set it to null; getCount and getItem treat null as
	 * empty, while getView calls items.get directly.
	 */
	public List<String> items;
	
	private Context context;
	
	private ListFilter filter;
	
	public StringListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<String>();
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if (items == null) {
			count = 0;
		} else {
			count = items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		String item = null;
		if (items == null) {
			item = null;
		} else {
			item = items.get(position);
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = null;
		if (convertView == null) {
			view = new TextView(context);
			view.setTextColor(Color.BLACK);
			view.setTextSize(16f);
			// Padding values are in pixels, on the left and bottom only.
			view.setPadding(10, 0, 0, 10);
		} else {
			view = (TextView)convertView;
		}
		view.setText(items.get(position));
		return view;
	}

	@Override
	public Filter getFilter() {
		
		// Created once and reused for every later call.
		if (filter == null) {
			filter = new ListFilter();
		}
		return filter;
	}
	
	private class ListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			
			FilterResults results = new FilterResults();
			
			if (items == null) {
				items = new ArrayList<String>();
			}
			results.values = items;
			results.count = items.size();
			
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
		
	}
}
