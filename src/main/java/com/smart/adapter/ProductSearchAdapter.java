/*
 * Shows a pull-to-refresh list of search results. requestPage POSTs to the URL with a cumulative
 * limit and no body. parseItems reads list_show as the display mode and turns the "data" array
 * into TitleContent items, or toasts the server's desc when there is no array. getView picks big
 * image, image with text or text-only rows, with the constructor's type taking precedence over the
 * parsed mode, and item ids are positions.
 */
package com.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ProductSearchAdapter extends PullRefreshAdapter{

    /**
     * Set by parseItems from list_show or by getView from type; values outside "1" to "3" leave it
     * as it was.
     */
    private Constant.ListCategory category;
    private ArrayList             items = new ArrayList();
    Context               context;
    private String                url;
    private int                   type;

    /**
     * Leaves items as the field's own empty list and type at 0, so the layout mode comes only from
     * parsed responses.
     */
    public ProductSearchAdapter(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * The given list is the one parseItems later clears and refills in place, so the caller sees
     * the same contents.
     */
    public ProductSearchAdapter(Context context, String postUrl, ArrayList items, int type) {
        this.items = items;
        this.context = context;
        this.url = postUrl;
        this.type = type;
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
        // Ids are positions, unlike the category adapters, which report 0 for every item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A type of 1, 2 or 3 overrides the parsed mode on every bind; type 0 from the short
        // constructor never does.
        if (type == 2) {
            category = Constant.ListCategory.IMGTEXT;
        } else if (type == 1) {
            category = Constant.ListCategory.BIGIMG;
        } else if (type == 3) {
            category = Constant.ListCategory.TEXT;
        }
        int layoutId = -1;
        boolean isHasImg = true;
        switch (category) {
            case BIGIMG:
                layoutId = R.layout.product_bigimg_item;
                break;
            case IMGTEXT:
                layoutId = R.layout.product_imgtext_item;
                break;
            case TEXT:
                layoutId = R.layout.product_text_item;
                // Text-only rows have no image, so the image lookup and the image load are both
                // skipped.
                isHasImg = false;
                break;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder =  new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_pro_name);
            if (isHasImg) {
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_pro_item);
                if (category == Constant.ListCategory.BIGIMG) {
                    Logger.debug("zsl", ("img---height--:"+(ScreenInfo.height/4)));
                    // A quarter of the screen height, using integer division: 1920 pixels gives
                    // 480, applied only to freshly inflated rows.
                    RelativeLayout.LayoutParams _layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenInfo.height/4);
                    holder.imageView.setLayoutParams(_layoutParams);
                }

            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(((TitleContent)items.get(position)).getTitle());
        if (isHasImg) {
            ImageLoader.getInstance().displayImage(((TitleContent)items.get(position)).getImgUrl(), holder.imageView, ImageOptions.defaultOptions);
        }

        return convertView;

    }

    @Override
    protected List parseItems(String data) {
        try {
            JSONObject _data = new JSONObject(data);
            if (_data != null) {
                // Unlike the category adapters, the mode here comes from list_show read as a
                // string, and only "1", "2" or "3" change it.
                String list_show = _data.optString("list_show");
                if ("2".equals(list_show)) {
                    category = Constant.ListCategory.IMGTEXT;
                } else if ("1".equals(list_show)) {
                    category = Constant.ListCategory.BIGIMG;
                } else if ("3".equals(list_show)) {
                    category = Constant.ListCategory.TEXT;
                }
                JSONArray _array = _data.optJSONArray("data");
                // The list is cleared even when the response has no "data" array, so a search with
                // no results empties it before the toast appears.
                items.clear();

                if (_array != null) {
                    for (int i=0; i<_array.length(); i++) {
                        JSONObject _childData = _array.optJSONObject(i);
                        // title becomes the title, detail_web the link and title_img the image
                        // URL; missing keys read as "".
                        String title = _childData.optString("title");
                        String url = _childData.optString("detail_web");
                        String img_url = _childData.optString("title_img");
                        TitleContent item = new TitleContent(title, url, img_url);
                        items.add(item);
                    }
                } else {
                    // No results: show the server's description
                    Toast.makeText(context, _data.optString("desc"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON, such as the "" the callback sends on failure, lands here
            // and returns the previous items unchanged.
            e.printStackTrace();
        }

        return items;
    }

    @Override
    protected void setItems(List items) {
        // Replaces the list reference outright; later parses clear and refill this new list.
        this.items = (ArrayList) items;
    }

    @Override
    protected List loadCachedItems() {
        return items;
    }

    @Override
    protected void requestPage(String current_page, final com.handmark.pulltorefresh.library.extras.a callback) {
        int limit = Integer.parseInt(current_page) * 10;
        // Sent as a POST with a null second argument; page "4" appends "&limit=40", and a page
        // that is not numeric makes parseInt throw NumberFormatException.
        NetworkUtil.postData(url + "&limit=" + limit, null, new ProductSearchCallback(this, callback));
    }

    class ViewHolder {
        TextView titleText;
        ImageView imageView;
    }
}
