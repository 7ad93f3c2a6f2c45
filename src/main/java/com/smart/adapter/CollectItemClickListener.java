/*
 * Handles taps on a collected entry in one of two ways, chosen only by whether an adapter was
 * passed in. With an adapter it deletes the entry at its position from the list and from the
 * TitleContentDao, then refreshes the adapter. Without one it opens a detail screen for that
 * entry.
 */
package com.smart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.smart.common.activity.DynamicDetailActivity;
import com.smart.common.activity.ProductShowDetailActivity;
import com.smart.common.data.DaoSession;
import com.smart.common.data.TitleContent;
import com.smart.util.StringUtil;

import java.util.ArrayList;

public class CollectItemClickListener implements View.OnClickListener{

	private Context context;
	private int position;
	private DaoSession daoSession;
	private ArrayList<TitleContent> items;
	private CollectAdapter adapter;
	
	public CollectItemClickListener(Context context,int position,DaoSession daoSession,ArrayList<TitleContent> items)
	{
		this.context = context;
		this.position = position;
		this.daoSession = daoSession;
		this.items = items;
	}
	
	public CollectItemClickListener(Context context,int position,DaoSession daoSession,ArrayList<TitleContent> items,CollectAdapter adapter)
	{
		this.context = context;
		this.position = position;
		this.daoSession = daoSession;
		this.items = items;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The id is read before the removal because remove shifts later entries; the position is
		// the one captured when the row was last bound.
		if(adapter != null)
		{
			Long id = items.get(position).getId();
			items.remove(position);
			daoSession.getTitleContentDao().deleteByKey(id);
			
			adapter.notifyDataSetChanged();
		}
		else
		{
			Intent intent;
			TitleContent content = items.get(position);
		
			// A blank image URL opens ProductShowDetailActivity and any other value opens
			// DynamicDetailActivity; both receive the entry under the extra key titleContent.
			if(StringUtil.isBlank(content.getImgUrl()))
			{
				intent = new Intent(context,ProductShowDetailActivity.class);
			}
			else
			{
				intent = new Intent(context,DynamicDetailActivity.class);
			}
			intent.putExtra("titleContent", content);
			context.startActivity(intent);
		}
		
	}

	

}
