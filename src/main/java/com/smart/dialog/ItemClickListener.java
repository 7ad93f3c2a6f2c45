/*
 * Click listener for one list row that reports that row's Distributor name and url to the
 * adapter's update listener, if one is set.
 */
package com.smart.dialog;

import android.view.View;

import com.smart.common.data.Distributor;

class ItemClickListener implements View.OnClickListener{

	final ListDialogAdapter adapter;
	final int position;
	
	ItemClickListener(ListDialogAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	
	/*
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		if(adapter.mListenter != null ){
			adapter.mListenter.onDataUpdate(((Distributor)adapter.mList.get(position)).getName(), ((Distributor)adapter.mList.get(position)).getUrl());
		}

	}

}
