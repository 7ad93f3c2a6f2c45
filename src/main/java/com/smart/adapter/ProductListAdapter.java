/*
 * Shows a pull-refresh list of TitleContent entries whose row layout is big image, image with
 * text, or text only. The layout choice is held in the category field: parseItems sets it from the
 * response's list_show value, and getView overrides it with listStyle when that is 1 to 3.
 * requestPage posts to the given URL through a ProductLoadCallback, and parseItems refills the
 * items list from the response's data array. getView binds titles and, for the image layouts,
 * loads the image through ImageLoader.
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

import com.handmark.pulltorefresh.library.extras.a;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.TitleContent;
import com.smart.common.util.Constant;
import com.smart.http.HttpExecutor.HttpCallback;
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

public class ProductListAdapter  extends PullRefreshAdapter {

	private ArrayList<TitleContent> items = new ArrayList<TitleContent>();
	/**
	 * Package-private so ProductLoadCallback can show its error toast.
	 */
	Context context;
	private String url;
	/**
	 * 1 means big image, 2 image with text, 3 text only. Only the four-argument constructor sets
	 * it. Otherwise it stays 0 and the layout follows list_show from the response, text only when
	 * that is not 1–3 either.
	 */
	private int listStyle;
	
	/**
	 * Shared by every row and by parsing; it starts as TEXT, so rows are text only until a
	 * response or listStyle picks another layout.
	 */
	private Constant.ListCategory category = Constant.ListCategory.TEXT;
	
	public ProductListAdapter(Context context, String url){
		super();
		this.context = context;
		this.url = url;
	}
	
	public ProductListAdapter(Context context, String url, ArrayList<TitleContent> items, int listStyle){
		super();
		this.context = context;
		this.url = url;
		this.items = items;
		this.listStyle = listStyle;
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

	class ProductViewHolder{
		ImageView imageView;
		TextView titleText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int layout = -1;
		boolean showImage = true;
		
		ProductViewHolder holder;
		
			// A listStyle of 1–3 overrides the category read from the response; with neither, the
			// rows are text only.
			if(listStyle==2)
			{
				category = Constant.ListCategory.IMGTEXT;
			}else if(listStyle==1)
			{
				category = Constant.ListCategory.BIGIMG ;
			}else if(listStyle==3)
			{
				category = Constant.ListCategory.TEXT;
			}
			switch (category) {
				  case BIGIMG:
					  layout =  R.layout.product_bigimg_item;
					 break;
				  case IMGTEXT:
					  layout =  R.layout.product_imgtext_item;
					  break;
				  case TEXT:
					  layout = R.layout.product_text_item;
					  showImage = false;
					  break;
				  default:
					  break;
			}
		// The layout is chosen on every call but used only when inflating, so a recycled row keeps
		// the layout it was created with.
		if (convertView == null) {
		  holder = new ProductViewHolder();
			convertView = LayoutInflater.from(context).inflate(layout, null);
			
			// View只能在父对象中找到
			holder.titleText = (TextView)convertView.findViewById(R.id.txt_pro_name);
			if (showImage) {
				holder.imageView = (ImageView)convertView.findViewById(R.id.img_pro_item);
				
				// Big-image rows get a full-width image a quarter of ScreenInfo.height tall, e.g.
				// a height of 1920 gives 480.
				if(category == Constant.ListCategory.BIGIMG) {
					Logger.debug("zsl", "img---height--:" + ScreenInfo.height/4);
					holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, ScreenInfo.height/4));
				}
			}
			
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		
		holder.titleText.setText(items.get(position).getTitle());
		if (showImage) {
			ImageLoader.getInstance().displayImage(items.get(position).getContent(), holder.imageView, ImageOptions.defaultOptions);
		}
		return convertView;
	}

	@Override
	protected List<?> parseItems(String input) 
	{
		try 
		{
			JSONObject json = new JSONObject(input);
			if(json!=null) {
				json.optString("fenlei_show");
				
				// A list_show of "1", "2" or "3" selects big image, image with text or text only;
				// any other value keeps the current category.
				String list_show=json.optString("list_show");
				if("2".equals(list_show)){
					category =Constant.ListCategory.IMGTEXT;
				}else if("1".equals(list_show)){
					category = Constant.ListCategory.BIGIMG;
				}else if("3".equals(list_show)){
					category=Constant.ListCategory.TEXT;
				}
				
				JSONArray array = json.optJSONArray("data");
			
				// The list is cleared before the data array is checked, so a response without data
				// leaves it empty and shows the response's desc text as a toast.
				items.clear();
				if(array!=null) 
				{
					 
					TitleContent titleContent;
					for(int i = 0; i < array.length(); i++) {
						JSONObject data = array.optJSONObject(i);
						// Each entry is built from title, title_img and detail_web in that order;
						// optString turns a missing key into an empty string.
						titleContent = new TitleContent(data.optString("title"), 
								data.optString("title_img"), data.optString("detail_web"));
						items.add(titleContent);
					}
				}
				else
				{
					 Toast.makeText(context, json.optString("desc"), Toast.LENGTH_SHORT).show();
				}
			} 
			
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Returns the same items list in every case; after a JSONException it holds whatever it
		// held at the point of failure.
		return items;
	}

	@Override
	protected void setItems(List items) {
		this.items = (ArrayList<TitleContent>) items;
	}

	@Override
	protected List<?> loadCachedItems() {
		return items;
	}

	@Override
	protected void requestPage(String page, a loadCallback) {
		HttpCallback callback = new ProductLoadCallback(this, loadCallback);
		// The page number times ten becomes the limit, e.g. page "2" gives limit=20. The URL must
		// already carry a query part for the & to fit, and no form parameters are sent.
		NetworkUtil.postData(url + "&limit="+Integer.parseInt(page) * 10, null, callback);
	}

}
