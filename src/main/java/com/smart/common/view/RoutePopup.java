/*
 * Popup with bus, drive and walk buttons that starts a route lookup between the current location
 * and a target taken from MapData. The MKSearch passed in does the lookup and delivers its results
 * through its own reporting. On each click the popup only fills in the two plan nodes, calls the
 * search and closes itself.
 */
package com.smart.common.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.smart.common.data.MapData;
import com.sunny.SMfdNmxSoKSc.R;

public class RoutePopup extends PopupWindow implements OnClickListener{
	
	private ImageView busButton;
	private ImageView driveButton;
	private ImageView walkButton;
	private Activity activity = null;
	private View contentView;
	private MapData mapData;
	/**
	 * Both nodes are reused across clicks; only their pt field is replaced each time.
	 */
	private MKPlanNode startNode = new MKPlanNode();// 起点
	private MKPlanNode endNode = new MKPlanNode();// 终点
	private MKSearch search;
	public RoutePopup(Activity context,MKSearch search,MapData mapData) {
		super(context);
		activity = context;
		this.search = search;
		this.mapData = mapData;
		// 获取LayoutInflater实例
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 实例化popwindow布局
		contentView = inflater.inflate(R.layout.map_pop, null);
		this.setContentView(contentView);
		// 设置弹出窗口的大小
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 设置弹出窗口的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		
		this.initViews();
	}
	
	private void initViews(){
		busButton = (ImageView)contentView.findViewById(R.id.bus);
		busButton.setOnClickListener(this);
		driveButton = (ImageView)contentView.findViewById(R.id.drive);
		driveButton.setOnClickListener(this);
		walkButton = (ImageView)contentView.findViewById(R.id.walk);
		walkButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Degrees become integer millionths for GeoPoint, so a latitude of 39.915 gives 39915000,
		// and the cast truncates any further digits.
		startNode.pt = new GeoPoint((int) (mapData.getLocData().latitude * 1e6),
				(int) (mapData.getLocData().longitude * 1e6));
		// The end point uses getWei as the first coordinate and getJing as the second, in the same
		// order as latitude then longitude for the start.
		endNode.pt = new GeoPoint((int) (mapData.getWei() * 1e6),
				(int) (mapData.getJing() * 1e6));
		switch(id){
		case R.id.bus:
			// Only the start point is passed on for this button.
			search.reverseGeocode(startNode.pt);
			break;
		case R.id.drive:
			search.drivingSearch(null, startNode, null, endNode);
			break;
		case R.id.walk:
			search.walkingSearch(null, startNode, null, endNode);
			break;
		}
		// Closes after any click, including ids not listed above.
		dismiss();
	}
}
