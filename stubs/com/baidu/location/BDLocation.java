/*
 * Stand-in for the Baidu Location SDK's BDLocation: one fix, here taken from an Android Location.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private float radius;
	private float derect;

	BDLocation(Location location) {
		// The coordinates stay as Android reports them; the SDK returns them in its configured
		// Baidu coordinate type.
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		derect = location.getBearing();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 定位精度半径（米）
	 */
	public float getRadius() {
		return radius;
	}

	/**
	 * 方向（度），沿用SDK的拼写
	 */
	public float getDerect() {
		return derect;
	}
}
