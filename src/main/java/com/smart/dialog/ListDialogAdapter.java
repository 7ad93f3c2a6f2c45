/*
 * Adapter that shows each Distributor in a raw list as a clickable text row, each row reporting
 * its name and url through an optional OnDataUpdateListener. Rows are recycled with a ViewHolder
 * stored in the view tag, and each bind attaches a fresh ItemClickListener. It is Serializable so
 * it can be read back from a Bundle, as CustormDialogFragment does.
 */
package com.smart.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.common.data.Distributor;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.Serializable;
import java.util.List;

public class ListDialogAdapter extends BaseAdapter implements Serializable{

	private static final long serialVersionUID = -138083418134587716L;
	
	/*
	 * 构造函数
	 */
	public ListDialogAdapter(Context context, List list) {
		mInflater = LayoutInflater.from(context);
		
		// Every element must be a Distributor; getView and ItemClickListener cast without
		// checking.
		this.mList = list;
	}
	
	@Override
	public int getCount() {
		return mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		/*
		 * 每个Adapter控件有ViewHolder类
		 * */
		 ViewHolder holder;
		 if(convertView==null){  
	            holder=new ViewHolder();    
	            convertView = mInflater.inflate(R.layout.dialog_item, null);    
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.dialog_item);
	            holder.itemText = (TextView)convertView.findViewById(R.id.dialog_item_txt); 
	            convertView.setTag(holder);      
	        }else {  
            	holder=(ViewHolder)convertView.getTag();  
	        }
		 
		 holder.itemText.setText(((Distributor)mList.get(position)).getName().toString());
		 
		 // Reset on each bind because a recycled row moves: a row first made for position 0 and
		 // reused for position 7 must report item 7.
		 holder.itemLayout.setOnClickListener(new ItemClickListener(this, position));
		 
		return convertView;
	}
	
	public class ViewHolder{
		 RelativeLayout itemLayout;
		 TextView itemText; 
	}
	
	List mList;
	private LayoutInflater mInflater; 

	/*数据改变监听接口*/
	public interface OnDataUpdateListener{
		void onDataUpdate(String name, String url);
	}
	
	OnDataUpdateListener mListenter;

	public void setOnDataUpdateListenter(OnDataUpdateListener listenter ){
		mListenter = listenter;
	}


}
