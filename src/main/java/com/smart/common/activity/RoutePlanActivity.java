/*
 * Shows a Baidu map with a route from the user's position to a destination whose longitude and
 * latitude arrive as the intent extras "jingdu" and "weidu". onCreate sets up the map view and a
 * LocationClient that feeds LocationReceiver. It then either starts the search at once or posts
 * refreshTask on handler to run a second later. startRouteSearch builds the plan nodes and MapData
 * and issues a driving query, and SearchResultListener draws whichever driving, transit or walking
 * result comes back as a single overlay. The right header button opens a RoutePopup that shares
 * the same MKSearch and MapData, so it only works after startRouteSearch has run.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.smart.common.data.MapData;
import com.smart.common.util.Constant;
import com.smart.common.view.MyRouteMapView;
import com.smart.common.view.RoutePopup;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;

public class RoutePlanActivity extends BaseHeaderActivity {
	private VSmartApplication app;
	/**
	 * Static, so every instance of the activity shares it; startRouteSearch reads the route start
	 * from this field, not from currentLocationData.
	 */
	static LocationData currentLocation=new LocationData();
	public LocationReceiver locationListener = new LocationReceiver();
	private double destLongitude;// 经度
	private double destLatitude;// 纬度
	private LocationClient locationClient;// 定位服务客户端
	private ImageView headerRightIcon;//右侧图标
	private String address = null;
	private MapData mapData=null;//放置各种坐标点的Data
	/**
	 * Pixel offsets from the lower-left corner of headerRightIcon, passed to showAsDropDown in
	 * onRightClick.
	 */
	private int popupXOffset = -52;//popupwindow位移
	private int popupYOffset = 15;//popupwindow位移
	/**
	 * Stays -1 until a route result arrives; the listener then sets 0 for driving, 1 for transit
	 * and 2 for walking.
	 */
	private int routeType =-1;//查询线路的方式
	private MKPlanNode startNode;//路线起点
	private MKPlanNode endNode;//路线终点
	
	private MyRouteMapView mapView = null;// 地图视图
	private MapController mapController = null;// 地图控制层
	private MKSearch search = null;// 线路搜索服务
	LocationData currentLocationData=null;
	private LocationData destLocationData=null;//目的地的经纬度
	/**
	 * Starts true and is cleared by the first location fix that LocationReceiver accepts.
	 */
	boolean locationAuto = true;
	// 用来标志目前活动是否活动，用于阻止用户在其他activity更新用户当前位置
	boolean paused = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (VSmartApplication)this.getApplication();
		this.setContentView(R.layout.routeplan);
		setHeaderWithText(0, getString(R.string.map_navigator), R.drawable.head_menu);
		headerRightIcon = (ImageView) findViewById(R.id.iv_header_right);// 头部右侧图标
		// 获取地址栏信息
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			destLongitude = bundle.getDouble("jingdu");
			destLatitude = bundle.getDouble("weidu");
		}
		mapView = (MyRouteMapView)findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapView.getController().setZoom(12);
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(true);
		locationClient = new LocationClient(this);
		currentLocationData = new LocationData();// 位置定位的数据，含位置（经纬度）和精度
		destLocationData = new LocationData();// 初始化目的地位置
		destLocationData.latitude = destLatitude;
		destLocationData.longitude = destLongitude;
		locationClient.registerLocationListener(locationListener);// 注册当前位置更新的回调对象
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 设置经纬度坐标类型为bd09ll
		// Requests a new fix every 5000 ms while the client runs, and each fix is delivered to
		// LocationReceiver.
		option.setScanSpan(5 * 1000);
		locationClient.setLocOption(option);
		locationClient.start();// 开始定位服务
		startNode = new MKPlanNode();//初始化线路起点
		endNode = new MKPlanNode();//初始化线路终点
		/**
		 * 已有经纬度时直接发起线路查询，否则延迟后再处理
		 */
		if (Constant.locationLng != 0 && Constant.locationLat != 0
				|| currentLocationData.latitude != 0 && currentLocationData.longitude != 0) {
			// Taken when the shared Constant coordinates are both non-zero, or when
			// currentLocationData already holds a non-zero fix; && binds tighter than ||, so each
			// pair is tested on its own.
			startRouteSearch();
		} else {
			// Otherwise refreshTask runs on handler after 1000 ms; both objects are created with
			// this activity in the field initialisers at the end of the class.
			handler.postDelayed(refreshTask, 1000);
		}
	}
	
	/**
	 * 初始化线路搜索并发起驾车线路查询
	 */
	final void startRouteSearch(){
		search = new MKSearch();
		search.init(app.mapManager, new SearchResultListener());
		// Coordinates become integer microdegrees: a latitude of 39.915 becomes 39915000, and the
		// cast drops any fraction beyond six decimals.
		startNode.pt = new GeoPoint((int) (currentLocation.latitude * 1E6),(int) (currentLocation.longitude * 1E6));
		endNode.pt = new GeoPoint((int) (destLatitude * 1E6),(int) (destLongitude * 1E6));
		// mapData carries the destination and the start fix to RoutePopup; onRightClick opens the
		// popup only once this is non-null.
		mapData=new MapData();//初始化mapData
		mapData.setJing(destLongitude);//目的地的经度
		mapData.setWei(destLatitude);//目的地的纬度
		mapData.setLocData(currentLocation);//保存定位到的经纬度
		// 指定线路查询起点和终点，并发起驾车线路查询
		search.drivingSearch(null, startNode, null, endNode);
	}
	
	@Override
	protected void onPause() {
		// Location fixes that arrive while this flag is set are dropped by LocationReceiver.
		paused = true;
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		paused = false;
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			// Stops the periodic fixes requested in onCreate.
			locationClient.stop();
		}
		// Set before the map view is destroyed, so a fix that still arrives does not refresh a
		// destroyed view.
		paused = true;
		mapView.destroy();
		super.onDestroy();
	}
	@Override   
	protected void onSaveInstanceState(Bundle outState) {   
	    super.onSaveInstanceState(outState);   
	    mapView.onSaveInstanceState(outState);   
	}   
	  
	@Override   
	protected void onRestoreInstanceState(Bundle savedInstanceState){   
	    super.onRestoreInstanceState(savedInstanceState);   
		mapView.onRestoreInstanceState(savedInstanceState);   
	}  

	/**
	 * 接收当前位置观察者
	 */
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 活动暂停或销毁后不再处理新接收的位置
			if (location == null || paused)
				return;
			// Only currentLocationData is updated here; the static currentLocation that
			// startRouteSearch uses is left as it is.
			currentLocationData.latitude = location.getLatitude();
			currentLocationData.longitude = location.getLongitude();
			currentLocationData.accuracy = location.getRadius();
			currentLocationData.direction = location.getDerect();
			mapView.refresh();
			locationAuto = false;
		}
		@Override
		public void onReceivePoi(BDLocation arg0) {
		}
	}
	
	public class SearchResultListener implements MKSearchListener {
		/**
		 * 路线搜索结果
		 */
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {// 驾车搜索结果
			// 查询不到结果
			if (error != 0 || res == null) {
				// A non-zero error or a missing result leaves the current overlays in place and
				// only shows a toast.
				Toast.makeText(RoutePlanActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			routeType = 0;// 驾车模式
			RouteOverlay routeOverlay = new RouteOverlay(RoutePlanActivity.this, mapView);
			// Only the first route of the first plan is drawn.
			routeOverlay.setData(res.getPlan(0).getRoute(0));
			// Clearing first means a later search returning on the same MKSearch replaces the old
			// route instead of stacking on top of it.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(routeOverlay);
			mapView.refresh();
			// 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
			mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
			// zoomToSpan fits the route's latitude and longitude extent, given in microdegrees;
			// animateTo then centres the map on the route's start.
			mapView.getController().animateTo(res.getStart().pt);
		}
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {// 换乘搜索结果
			if (error != 0 || res == null) {
				Toast.makeText(RoutePlanActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			routeType = 1;//公交模式
			TransitOverlay transitOverlay = new TransitOverlay(RoutePlanActivity.this, mapView);
			// A transit overlay takes the whole first plan rather than a single route.
			transitOverlay.setData(res.getPlan(0));
			mapView.getOverlays().clear();
			mapView.getOverlays().add(transitOverlay);
			mapView.refresh();
			// 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
			mapView.getController().zoomToSpan(transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());
			mapView.getController().animateTo(res.getStart().pt);
		}
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {// 步行
			if (error != 0 || res == null) {
				Toast.makeText(RoutePlanActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			routeType = 2;//步行模式
			RouteOverlay routeOverlay = new RouteOverlay(RoutePlanActivity.this, mapView);
			// Walking results are drawn with the same steps as driving ones; only routeType
			// differs.
			routeOverlay.setData(res.getPlan(0).getRoute(0));
			mapView.getOverlays().clear();
			mapView.getOverlays().add(routeOverlay);
			mapView.refresh();
			// 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
			mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
			mapView.getController().animateTo(res.getStart().pt);
		}
		/**
		 * 地址解析结果
		 */
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// A non-zero error is shown with its number in a long toast.
			if (error != 0) {
				String str = String.format("错误号：%d", error);
				Toast.makeText(RoutePlanActivity.this, str, Toast.LENGTH_LONG).show();
				return;
			}
			if (res.type == 0) {// 地址解析为经纬度
				String strInfo = String.format("纬度：%f 经度：%f", res.geoPt.getLatitudeE6() / 1e6, res.geoPt.getLongitudeE6() / 1e6);
			}
			if (res.type == 1) {// 经纬度解析为地址
				// This is a reverse-geocoding result. The address is kept and, when it contains 市,
				// it supplies the city for a transit search between the same start and end nodes.
				address = res.strAddr;
				//从地址中截取城市名，发起公交线路查询
				if(address.contains("市")){
					// The city is the two characters before the first 市 plus 市 itself: with 市 at
					// index 5 the slice is substring(3, 6). This needs at least two characters
					// before 市.
					search.transitSearch(address.substring(address.indexOf("市")-2, address.indexOf("市")+1), startNode, endNode);
			}
		}
		}
		
		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}
		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
		}
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}
		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
		}
	}
	//左侧按键点击
	@Override
	protected void onLeftClick(View v) {
		this.finish();
	}
	@Override
	protected void onRightClick(View v) {
		// search and mapData exist only after startRouteSearch, so tapping before the first query
		// starts does nothing.
		if(search!=null && mapData!=null){
			RoutePopup routePopup = new RoutePopup(RoutePlanActivity.this, search, mapData);
			routePopup.showAsDropDown(headerRightIcon, popupXOffset, popupYOffset);
			routePopup.setAnimationStyle(R.style.pop_anim_style);
	}
	}
	/**
	 * onCreate posts refreshTask to this handler when no coordinates are known yet.
	 */
	Handler handler = new RoutePlanHandler(this);
	Runnable refreshTask = new RoutePlanRefreshTask(this);
}
