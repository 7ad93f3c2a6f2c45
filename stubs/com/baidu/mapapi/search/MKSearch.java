/*
 * Stand-in for the Baidu Map SDK's MKSearch. There is no route server here: driving, walking and
 * transit searches answer with a straight route from the start node to the end node, and
 * reverseGeocode asks Android's own Geocoder. Every answer reaches the listener on the main thread.
 */
package com.baidu.mapapi.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.List;

public class MKSearch {

	/** 网络错误 */
	static final int ERROR_NETWORK_CONNECT = 2;
	/** 未找到结果 */
	static final int ERROR_RESULT_NOT_FOUND = 100;

	private Context context;
	private MKSearchListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.context = manager.getContext();
		this.listener = listener;
		return true;
	}

	/**
	 * 驾车路线搜索，城市参数不需要
	 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKPlanNode from = copy(start), to = copy(end);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (from.pt == null || to.pt == null)
					listener.onGetDrivingRouteResult(null, ERROR_RESULT_NOT_FOUND);
				else
					listener.onGetDrivingRouteResult(new MKDrivingRouteResult(from, to), 0);
			}
		});
		return 0;
	}

	/**
	 * 步行路线搜索，城市参数不需要
	 */
	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKPlanNode from = copy(start), to = copy(end);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (from.pt == null || to.pt == null)
					listener.onGetWalkingRouteResult(null, ERROR_RESULT_NOT_FOUND);
				else
					listener.onGetWalkingRouteResult(new MKWalkingRouteResult(from, to), 0);
			}
		});
		return 0;
	}

	/**
	 * 公交换乘搜索，城市参数不需要
	 */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKPlanNode from = copy(start), to = copy(end);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (from.pt == null || to.pt == null)
					listener.onGetTransitRouteResult(null, ERROR_RESULT_NOT_FOUND);
				else
					listener.onGetTransitRouteResult(new MKTransitRouteResult(from, to), 0);
			}
		});
		return 0;
	}

	/**
	 * 坐标转地址：在后台线程查询Geocoder，结果在主线程回调
	 */
	public int reverseGeocode(final GeoPoint pt) {
		new Thread() {
			@Override
			public void run() {
				final MKAddrInfo info = new MKAddrInfo();
				info.type = MKAddrInfo.MK_REVERSEGEOCODE;
				info.geoPt = pt;
				int error = 0;
				try {
					List<Address> addresses = new Geocoder(context).getFromLocation(
							pt.getLatitudeE6() / 1e6, pt.getLongitudeE6() / 1e6, 1);
					StringBuilder text = new StringBuilder();
					if (addresses != null && !addresses.isEmpty()) {
						Address address = addresses.get(0);
						for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
							text.append(address.getAddressLine(i));
						if (text.length() == 0 && address.getLocality() != null)
							text.append(address.getLocality());
					}
					if (text.length() == 0)
						error = ERROR_RESULT_NOT_FOUND;
					else
						info.strAddr = text.toString();
				} catch (IOException e) {
					error = ERROR_NETWORK_CONNECT;
				}
				final int iError = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onGetAddrResult(iError == 0 ? info : null, iError);
					}
				});
			}
		}.start();
		return 0;
	}

	/**
	 * The node as it is now, so a caller reusing its nodes does not change a pending answer.
	 */
	private static MKPlanNode copy(MKPlanNode node) {
		MKPlanNode copy = new MKPlanNode();
		copy.pt = node.pt;
		return copy;
	}
}
