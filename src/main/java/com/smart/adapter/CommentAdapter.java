/*
 * Supplies a pull-refresh list of comments whose JSON keys and request URL come from a
 * CommentActivity.CommentMode. requestPage asks NetworkUtil.getData for a page through a
 * CommentLoadCallback. parseItems turns a response body into Comment objects in the shared
 * comments list, and getView binds each comment's name, content and time into a comment_item row
 * held by a CommentViewHolder. setItems and loadCachedItems swap and expose that same list.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.common.activity.CommentActivity;
import com.smart.common.data.Comment;
import com.smart.common.util.Constant;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends PullRefreshAdapter{

	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private LayoutInflater inflater;
	
	/**
	 * Package-private so CommentLoadCallback can show its error toast.
	 */
	Context context;
	private CommentActivity.CommentMode mode;
	
	public CommentAdapter(Context context, CommentActivity.CommentMode mode){
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.mode = mode;
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class CommentViewHolder{
		private TextView nameText;
		private TextView contentText;
		private TextView timeText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		
		if (convertView == null) {
			holder = new CommentViewHolder();
			
			convertView = inflater.inflate(R.layout.comment_item, null);
			
			holder.nameText = (TextView)convertView.findViewById(R.id.comment_name);
			holder.contentText = (TextView)convertView.findViewById(R.id.comment_content);
			holder.timeText = (TextView)convertView.findViewById(R.id.comment_time);
			
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		// Prefers the user name when it is non-null and non-empty, and otherwise falls back to the
		// name field.
		if(comments.get(position).getUserName()!= null && !comments.get(position).getUserName().equals(""))
		{
			holder.nameText.setText(comments.get(position).getUserName());
		}
		else
		{
			holder.nameText.setText(comments.get(position).getName());
		}
		
		holder.contentText.setText(comments.get(position).getContent());
		holder.timeText.setText(comments.get(position).getTime());
		
		return convertView;
	}

	@Override
	protected List<?> parseItems(String input) {
		try {
			JSONObject json = new JSONObject(input);
			
			// The array key is mode.getRoot(); when the array is absent, the previous comments
			// stay as they are and only a load-failure toast appears.
			JSONArray array = json.optJSONArray(mode.getRoot());
			if(array!=null){
				// Each successful parse replaces the list instead of appending to it, so the
				// result holds only this response's entries.
				comments.clear();
				int count = array.length();
				for(int i=0; i<count; i++) {
					JSONObject job = array.getJSONObject(i);
					if (job != null) {
						Comment comment = new Comment();
						// The name and content keys also come from mode, while the time key is
						// fixed; a missing key leaves that Comment field unset.
						String name = job.optString(mode.getName(), null);
						String content = job.optString(mode.getContent(), null);
						String time = job.optString("time", null);
						
						if (name != null) {
							comment.setName(name);
						}
						if (content != null) {
							comment.setContent(content);
						}
						if (time != null) {
							comment.setTime(time);
						}
					
						comments.add(comment);

					} else {
						Logger.error("zsl", Constant.DATA_ERROR);
					}
				}
			}
			else
			{
				Toast.makeText(context, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the same list instance after a successful parse, a missing array or a JSON
		// error; after a JSONException inside the loop it holds only the entries parsed before the
		// failure.
		return comments;
	}

	@Override
	protected void setItems(List items) {
		// Unchecked cast: a list that is not an ArrayList throws ClassCastException here, and
		// wrong element types fail later when a row is read.
		comments = (ArrayList<Comment>) items;
	}

	@Override
	protected List<?> loadCachedItems() {
		return comments;
	}

	@Override
	protected void requestPage(String page, a loadCallback) {
		// Assumes the mode URL already has a query part, since it appends with &. The page number
		// times ten becomes the limit, e.g. page "3" gives limit=30, and a non-numeric page throws
		// NumberFormatException.
		String url = mode.getUrl() + "&limit="+Integer.parseInt(page) * 10;
		Logger.info("Fly", "url========"+url);
		HttpCallback callback = new CommentLoadCallback(this, loadCallback);
		NetworkUtil.getData(url, callback);
	}

}
