/*
 * Supplies grid cells for HomeItem entries. Each cell shows the item's name and an image loaded
 * asynchronously from the item's URL through the shared ImageLoader instance. Cells are inflated
 * once and then reused through a holder kept in the view's tag.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.HomeItem;
import com.smart.util.ImageOptions;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.List;

public class MenuGridAdapter extends BaseAdapter {
    private Context     context;
    private List        items;
    
    public MenuGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is the value of the item's mode rather than its position, so two items with the
        // same mode report the same id.
        return ((HomeItem)items.get(position)).getItemMode().value();
    }

	public View getView(int position, View convertView, ViewGroup parent) {
        HomeItem item = (HomeItem) items.get(position);
        MenuViewHolder holder;
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_gv_img_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_menu_item);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_menu_item);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // The image is requested on every bind, reused cells included, using the company-profile
        // display options.
        ImageLoader.getInstance().displayImage(item.getImgUrl(), holder.imageView, ImageOptions.companyProfileOptions);
        holder.nameText.setText(item.getItemName());
        return convertView;
    }

    class MenuViewHolder{
        ImageView   imageView;
        TextView nameText;
    }
}
