/*
 * Shows a pull-refresh list of the signed-in user's guestbook messages with their replies.
 * requestPage posts a limit, and the stored user's name as phone, to ApiUrls.getMyGuestbooksUrl
 * through a ReplyLoadCallback. parseItems turns a response's guestbook array into Reply objects in
 * the shared replies list. getView shows each reply as question, reply and time, with string
 * resources prefixed to the first two. setItems and loadCachedItems swap and expose that same
 * list.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.common.data.Reply;
import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.smart.common.util.Constant;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyAdapter extends PullRefreshAdapter{

	private ArrayList<Reply> replies = new ArrayList<Reply>();
	private LayoutInflater inflater;
	
	/**
	 * Package-private so ReplyLoadCallback can show its error toast.
	 */
	Context context;
	
	public ReplyAdapter(Context context){
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ReplyViewHolder{
		public TextView questionText;
		public TextView replyText;
		public TextView timeText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		
		if (convertView == null) {
			holder = new ReplyViewHolder();
			
			convertView = inflater.inflate(R.layout.reply_item, null);
			
			holder.questionText = (TextView)convertView.findViewById(R.id.reply_item_text1);
			holder.replyText = (TextView)convertView.findViewById(R.id.reply_item_text2);
			holder.timeText = (TextView)convertView.findViewById(R.id.reply_item_time);
			
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		
		holder.questionText.setText(context.getString(R.string.reply_text0)+replies.get(position).getQuestion());
		holder.replyText.setText(context.getString(R.string.reply_text01)+replies.get(position).getReply());
		holder.timeText.setText(replies.get(position).getTime());
		
		return convertView;
	}

	@Override
	protected List<?> parseItems(String input) {

		try {
			JSONObject json = new JSONObject(input);
			// A response without a guestbook array leaves the previous replies in place and shows
			// a load-failure toast.
			JSONArray array = json.optJSONArray("guestbook");
			if(array!=null){
				// Parsing replaces the list rather than appending to it, so the list holds only
				// the entries of the latest response.
				replies.clear();
				int count = array.length();
				for(int i=0; i<count; i++) {
					JSONObject job = array.getJSONObject(i);
					if (job != null) {

						Reply reply = new Reply();
                        // The keys message, reply and message_time fill question, reply and time;
                        // a missing key leaves that field unset rather than empty.
                        String question = job.optString("message", null);
                        String replyText = job.optString("reply", null);
                        String time = job.optString("message_time", null);
                        
						if (question != null) {
							reply.setQuestion(question);
						}
						if (replyText != null) {
							reply.setReply(replyText);
						}
						if (time != null) {
							reply.setTime(time);
						}
					
						replies.add(reply);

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
		// Returns the same replies instance in every case; after a JSONException inside the loop
		// it holds what was parsed before the failure.
		return replies;
	}

	@Override
	protected void setItems(List items) {
		// Unchecked cast: a list that is not an ArrayList throws ClassCastException here.
		replies = (ArrayList<Reply>) items;
	}

	@Override
	protected List<?> loadCachedItems() {
		return replies;
	}

	@Override
	protected void requestPage(String page, a loadCallback) {
		User user = PrefsManager.getInstance(context).getUserConstants();
		// Without a stored user nothing is posted and loadCallback is left unused, so this request
		// never reaches ReplyLoadCallback.
		if (user != null) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// The limit is the page number times ten, e.g. page "4" gives 40; a non-numeric page
			// throws NumberFormatException before anything is sent.
			BasicNameValuePair limit = new BasicNameValuePair("limit",""+(Integer.parseInt(page))*10);
			BasicNameValuePair phone = new BasicNameValuePair("phone", user.getName());
			params.add(limit);
			params.add(phone);
			// The response reaches this adapter only through loadCallback, via the callback.
			HttpCallback callback = new ReplyLoadCallback(this, loadCallback);
			NetworkUtil.postData(ApiUrls.getMyGuestbooksUrl(), params, callback);
		} 
	}

}
