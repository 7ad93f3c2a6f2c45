/*
 * Lists saved TitleContent entries by title, and each row has a delete icon. getView reuses rows
 * through a CollectViewHolder kept in the view's tag. On every bind it gives the delete icon a
 * CollectItemClickListener that holds this adapter, and gives the row layout one without it. A
 * listener that has the adapter removes the entry from both the list and the DaoSession store; one
 * without it opens the entry's detail screen.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.common.data.DaoSession;
import com.smart.common.data.TitleContent;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter{
	private ArrayList<TitleContent> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Not used here directly; it is passed on to each listener, whose delete path goes through its
	 * TitleContentDao.
	 */
	private DaoSession daoSession;
	public CollectAdapter(Context context,ArrayList<TitleContent>items,DaoSession daoSession)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.daoSession = daoSession;
		this.items = items;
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
	public class CollectViewHolder
	{
		private TextView titleText;
		private ImageView deleteButton;	
		private RelativeLayout itemLayout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder;
		if(convertView == null)
		{
			holder = new CollectViewHolder();
			convertView = inflater.inflate(R.layout.item_collect, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.collect_txt);
			holder.deleteButton = (ImageView)convertView.findViewById(R.id.collect_delete);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.item_collect);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CollectViewHolder)convertView.getTag();
		}
		holder.titleText.setText(items.get(position).getTitle());
		// Passing this adapter selects the delete path in CollectItemClickListener; the row
		// listener below omits it and so opens the entry instead.
		holder.deleteButton.setOnClickListener(new CollectItemClickListener(context,position,daoSession,items,this));
		holder.itemLayout.setOnClickListener(new CollectItemClickListener(context,position,daoSession,items));
		
		
		return convertView;
	}

}
