/*
 * Shows a list of Call entries, each row holding a name and a phone number, and dials a row's
 * number when the row is tapped. getView inflates call_item only for a new row and keeps its views
 * in a CallViewHolder stored as the view's tag. Each bind sets the texts and attaches a fresh
 * CallItemClickListener, which reads the phone text back from that holder.
 */
package com.smart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.common.data.Call;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

public class CallAdapter extends BaseAdapter{
	private ArrayList<Call> calls;
	private LayoutInflater inflater;
	/**
	 * Package-private so CallItemClickListener can pass it to AppUtil.callPhone.
	 */
	Activity activity;
	public CallAdapter(Activity activity,ArrayList<Call> calls){
		super();
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.calls = calls;
	}
	@Override
	public int getCount() {
		return calls.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	class CallViewHolder
	{
		private RelativeLayout itemLayout;
		private TextView nameText;
		TextView phoneText;

		private CallViewHolder() {}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallViewHolder holder;
		if (convertView == null) {
			holder = new CallViewHolder();
			convertView = inflater.inflate(R.layout.call_item, null);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.call_item);
			holder.nameText = (TextView)convertView.findViewById(R.id.call_name);
			holder.phoneText = (TextView)convertView.findViewById(R.id.call_phone);
			convertView.setTag(holder);
		} else {
			holder = (CallViewHolder) convertView.getTag();
		}
		holder.nameText.setText(calls.get(position).getName());
		holder.phoneText.setText(calls.get(position).getPhone());
		// The listener is replaced on every bind and reads phoneText only at click time, so a
		// recycled row dials the number it currently shows.
		holder.itemLayout.setOnClickListener(new CallItemClickListener(this,holder));
		return convertView;
	}
}
