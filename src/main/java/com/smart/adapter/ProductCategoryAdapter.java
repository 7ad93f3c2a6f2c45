/*
 * Shows a pull-to-refresh list of products fetched as JSON. requestPage asks for a cumulative
 * limit of page times ten, and its callback hands the response body on. parseItems reads a display
 * mode and the "data" array into TitleContent items held in one shared list. getView picks one of
 * three row layouts (big image, image with text, or text only) from that mode unless the
 * constructor's type forces one, and loads item images through ImageLoader.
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

public class ProductCategoryAdapter extends PullRefreshAdapter {
    private Constant.ListCategory category = Constant.ListCategory.TEXT;
    /**
     * The initial empty list is replaced by the constructor's list, which parseItems then clears
     * and refills in place, so the caller that passed it sees the same contents.
     */
    private ArrayList             items = new ArrayList();
    Context               context;
    private String                url;
    /**
     * Layout override read in getView: 1 means big image, 2 image with text, 3 text only. Any
     * other value leaves the parsed category in effect.
     */
    private int                   type;

    public ProductCategoryAdapter(Context context, String postUrl, ArrayList items, int type) {
        this.items = items;
        this.context = context;
        this.url = postUrl;
        this.type = type;
    }

    @Override
    protected List parseItems(String data) {
        try {
            JSONObject _data = new JSONObject(data);
            String category_show = _data.optString("fenlei_show");
            // optInt yields 0 when list_show is missing or not numeric. The value is stored on
            // every item of this response.
            Integer list_show = _data.optInt("list_show");
            // The mode comes from fenlei_show: "2" gives image with text, "1" gives big image, and
            // anything else gives text only, including a missing key, which optString reads as "".
            if ("2".equals(category_show)) {
                category = Constant.ListCategory.IMGTEXT;
            } else if ("1".equals(category_show)) {
                category = Constant.ListCategory.BIGIMG;
            } else {
                category = Constant.ListCategory.TEXT;
            }
            JSONArray _array = _data.optJSONArray("data");
            // The list is cleared only after the body has parsed as JSON, so a body that does not
            // parse leaves the previous items untouched and returns them.
            items.clear();
            if (_array != null) {
                for (int i=0; i<_array.length(); i++) {
                    JSONObject _childData = _array.optJSONObject(i);
                    // Each entry maps name to the title, details to the link and imgurl to the
                    // image URL; optString yields "" for a missing key.
                    String title = _childData.optString("name");
                    String url = _childData.optString("details");
                    String img_url = _childData.optString("imgurl");

                    TitleContent item = new TitleContent(title, url, img_url, list_show);
                    items.add(item);
                }
            }
        } catch (JSONException e) {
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
        // The page string becomes a cumulative limit, not an offset: page "3" appends "&limit=30".
        // A page that is not numeric makes parseInt throw NumberFormatException.
        int limit = Integer.parseInt(current_page) * 10;
        NetworkUtil.getData(url + "&limit=" + limit, new ProductCategoryCallback(this, callback));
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
        // A type of 1, 2 or 3 overrides the parsed category on every call. Any other type takes
        // the parsed one, text only until a response is parsed.
        if(type == 2){
            category = Constant.ListCategory.IMGTEXT;
        }else if(type == 1){
            category = Constant.ListCategory.BIGIMG;
        }else if(type == 3){
        	category = Constant.ListCategory.TEXT;
        }
        int layoutId = -1;
        // Only the text-only layout has no image, so it skips both the image lookup and the image
        // load.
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
                isHasImg = false;
                break;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder =  new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_pro_name);
            // The holder's image field is filled only for image layouts, and the size override is
            // applied only when the row is first inflated.
            if (isHasImg) {
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_pro_item);
                if (category == Constant.ListCategory.BIGIMG) {
                    Logger.debug("zsl", ("img---height--:"+(ScreenInfo.height/4)));
                    // Big-image rows get an image a quarter of the screen height, using integer
                    // division: a 1920-pixel screen gives 480 pixels.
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
            // For image layouts the image is requested on every bind, reused rows included.
            ImageLoader.getInstance().displayImage(((TitleContent)items.get(position)).getImgUrl(), holder.imageView, ImageOptions.defaultOptions);
        }

        return convertView;

    }

    class ViewHolder {
        TextView titleText;
        ImageView imageView;
    }
}
