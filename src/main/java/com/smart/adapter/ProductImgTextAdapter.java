/*
 * Shows a pull-to-refresh list of image-with-text entries fetched as JSON page by page.
 * requestPage adds a cumulative limit to the URL. parseItems turns the "data" array into
 * TitleContent items carrying a title, a video URL and a thumbnail. Once a response has parsed,
 * getView shows each item in the image-with-text row layout and loads the thumbnail through
 * ImageLoader. Items live in one list that parseItems clears and refills and setItems replaces.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.TitleContent;
import com.smart.common.util.Constant;
import com.smart.util.ImageOptions;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.ScreenInfo;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductImgTextAdapter extends PullRefreshAdapter {

    /**
     * parseItems sets this to IMGTEXT as soon as a body parses as JSON, whatever its contents.
     */
    private Constant.ListCategory   category        = Constant.ListCategory.BIGIMG;
    private ArrayList               items              = new ArrayList();
    Context                 context;
    private String                  url;

    public ProductImgTextAdapter(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected List parseItems(String data) {
        try {
            JSONObject _data = new JSONObject(data);
            category = Constant.ListCategory.IMGTEXT;
            JSONArray _array = _data.optJSONArray("data");
            // Without a "data" array the method returns null and leaves the current items as they
            // were. A present but empty array, by contrast, empties them.
            if (_array == null) {
                return null;
            }
            items.clear();
            for (int i=0; i<_array.length(); i++) {
                JSONObject _childData = _array.optJSONObject(i);
                // title becomes the title, video_url the link and thumb the image URL; missing
                // keys read as "".
                String title = _childData.optString("title");
                String url = _childData.optString("video_url");
                String img_url = _childData.optString("thumb");
                TitleContent item = new TitleContent(title, url, img_url);
                items.add(item);
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor here throws JSONException, so on that path the
            // previous items are returned unchanged.
            e.printStackTrace();
        }
        return items;
    }

    @Override
    protected void setItems(List items) {
        this.items = (ArrayList) items;
    }

    @Override
    protected List loadCachedItems() {
        return items;
    }

    @Override
    protected void requestPage(String pageIndex, final com.handmark.pulltorefresh.library.extras.a callback) {
        // Page "2" becomes "&limit=20" on the URL. The callback forwards the response body, or on
        // failure shows the net_error toast and passes "".
        int limit = Integer.parseInt(pageIndex) * 10;
        NetworkUtil.getData(url + "&limit=" + limit, new ProductImgTextCallback(this, callback));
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = -1;
        switch (category) {
            case BIGIMG:
                break;
            case IMGTEXT:
                layoutId = R.layout.product_imgtext_item;
                break;
            case TEXT:
                break;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder =  new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_pro_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_pro_item);
            if (category == Constant.ListCategory.BIGIMG) {
                Logger.debug("zsl", ("img---height--:"+(ScreenInfo.height/4)));
                RelativeLayout.LayoutParams _layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenInfo.height/4);
                holder.imageView.setLayoutParams(_layoutParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(((TitleContent)items.get(position)).getTitle());
        // Every row has an image view, so the thumbnail is requested on every bind, reused rows
        // included.
        ImageLoader.getInstance().displayImage(((TitleContent)items.get(position)).getImgUrl(), holder.imageView, ImageOptions.defaultOptions);
        return convertView;

    }

    class ViewHolder {
        TextView    titleText;
        ImageView   imageView;
    }
}
