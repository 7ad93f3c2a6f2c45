/*
 * Shows push entries fetched page by page. requestPage asks NetworkUtil for the push list with a
 * limit that grows with the page, and HttpLoadCallback passes the JSON on. parseItems refills the
 * single ArrayList that getView reads, and each entry is a TitleContent holding a title and a
 * formatted date range. The cached list and the parsed list are the same object, so refreshData
 * and loadMoreData compare sizes that they read before parsing.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.common.data.TitleContent;
import com.smart.common.util.ApiUrls;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * items is both the displayed list and what loadCachedItems returns. parseItems refills that same
 * list.
 */
public class PushListAdapter extends PullRefreshAdapter {
	private ArrayList items = new ArrayList();
	Context context;
	
	private String baseUrl;
	
	
	public PushListAdapter(Context context, String baseUrl) {
		this.context = context;
		this.baseUrl	= baseUrl;
	}
		
	
	@Override
	protected List parseItems(String json) {
		try {
			JSONObject root = new JSONObject(json);
			JSONArray push = root.optJSONArray("data");
			if(push != null) {
				// The list is cleared only when a data array is present, so a reply without one
				// leaves the previous entries in place and returns them.
				items.clear();
				for(int i=0; i<push.length(); i++) {
					JSONObject itemObj = push.optJSONObject(i);
					items.add(new TitleContent(itemObj.optString("title"), this.formatDateRange(itemObj.optString("start"), itemObj.optString("end")), itemObj.optString("des_url")));
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
		return items;
	}
	
	
	private String formatDateRange(String startDate, String endDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		String startDateFormat = null, endDateFormat = null;
		// start and end are epoch seconds, multiplied by 1000 for Date. The string "null" on
		// either side puts the text null into the joined "start--end" result.
		if(!"null".equals(startDate))
			startDateFormat = sdf.format(new Date(Long.parseLong(startDate)*1000));
		if(!"null".equals(endDate))
			endDateFormat = sdf.format(new Date(Long.parseLong(endDate)*1000));
		return startDateFormat + "--" + endDateFormat;
	}
	
	
	@Override
	protected void setItems(List items) {
		this.items = (ArrayList) items;
	}
	
	
	@Override
	protected List loadCachedItems() {
		return items;
	}
	
	
	/**
	 * 按页数计算limit参数，每页10条
	 */
	@Override
	protected void requestPage(String pageNumber, a callback) {
		// The limit is the page times ten; page "3" sends limit=30.
		NetworkUtil.getData(ApiUrls.getPushListUrl(baseUrl) + "&limit=" + Integer.parseInt(pageNumber)*10, new HttpLoadCallback(this, callback));
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the ViewHolder stored in its tag, which skips inflation and the
		// view lookups.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.push_list_item, null);
			holder.titleView   = (TextView) convertView.findViewById(R.id.txt_pushitem_name);
			holder.timeView	   = (TextView) convertView.findViewById(R.id.txt_pushitem_time);
			convertView.setTag(holder);
		}else
			holder = (ViewHolder) convertView.getTag();
		
		holder.titleView.setText(((TitleContent) this.items.get(position)).getTitle());
		// The time view shows the content field, which parseItems filled with the date range.
		holder.timeView.setText(((TitleContent) this.items.get(position)).getContent());
		
		return convertView;
	}
	
	
	 class ViewHolder {
		 TextView titleView;
		 TextView timeView;
	}
}
