/*
 * Stand-in for the Baidu Location SDK's LocationClient. There is no Baidu location service here: it
 * hands on Android's own LocationManager fixes (the last known one at start, then updates) from the
 * network provider, and from GPS when the option opens it, as BDLocation on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private LocationManager locationManager;
	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private Handler handler = new Handler(Looper.getMainLooper());

	private LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * 开始定位：先回调最近一次已知位置，再按间隔回调新位置
	 */
	public void start() {
		List<String> providers = new ArrayList<String>();
		for (String provider : locationManager.getProviders(true)) {
			if (LocationManager.NETWORK_PROVIDER.equals(provider)
					|| option.openGps && LocationManager.GPS_PROVIDER.equals(provider))
				providers.add(provider);
		}
		Location last = null;
		for (String provider : providers) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (last == null || location.getTime() > last.getTime()))
				last = location;
		}
		if (last != null) {
			final Location fix = last;
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(fix);
				}
			});
		}
		for (String provider : providers) {
			if (option.scanSpan < 1000)
				locationManager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
			else
				locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates,
						Looper.getMainLooper());
		}
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
		locationManager.removeUpdates(updates);
	}

	private void deliver(Location location) {
		BDLocation bdLocation = new BDLocation(location);
		// Only onReceiveLocation is ever called here; onReceivePoi never is, while the SDK calls
		// it for POI requests.
		for (BDLocationListener listener : listeners)
			listener.onReceiveLocation(bdLocation);
	}
}
