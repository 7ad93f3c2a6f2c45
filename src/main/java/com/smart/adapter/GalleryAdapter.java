/*
 * Binds a list of GalleryData items into gallery_item1 rows. Each row shows the item's title, its
 * text and a one-based "n/total" counter. Rows are reused through a holder kept in the view's tag,
 * and an item's id is just its position.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.common.data.GalleryData;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    /**
     * Raw list read by position and cast to GalleryData in getView.
     */
    private ArrayList items;
    private Context context;

    public GalleryAdapter(Context context, ArrayList items){
        this.context = context;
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

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        GalleryViewHolder holder;
        
        // A new row looks up its three text views once and stores them in the holder; a reused row
        // takes them back from the tag.
        if(convertView == null){
        	holder = new GalleryViewHolder();
        	convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item1, null);
        	holder.titleText = (TextView) convertView.findViewById(R.id.title_gallery);
        	holder.numText = (TextView) convertView.findViewById(R.id.num_gallery);
        	holder.contentText = (TextView) convertView.findViewById(R.id.txt_gallery);
        	
        	convertView.setTag(holder);
        } else {
        	holder = (GalleryViewHolder)convertView.getTag();
        }
        
        holder.titleText.setText(((GalleryData)items.get(position)).getmTitle());
        // The position is zero-based, so the counter adds one: position 0 in a list of 5 shows
        // "1/5", and the last item shows "5/5".
        holder.numText.setText((position + 1) + "/" + items.size());
        holder.contentText.setText(((GalleryData)items.get(position)).getmText());
        
        return convertView;
        
    }
    
    class GalleryViewHolder {
    	TextView titleText;
    	TextView numText;
    	TextView contentText;
    }
}
