/*
 * A mutable holder for a destination longitude and latitude plus the current location fix from the
 * Baidu map library. The doubles are 0.0 until they are set.
 */
package com.smart.common.data;

import com.baidu.mapapi.map.LocationData;

/**
 * 路线规划用的坐标: 目的地经纬度与当前定位
 */
public class MapData {
	/** 经度 */
	private double jing;
	/** 纬度 */
	private double wei;
	private LocationData locData;

	public double getJing() {
		return jing;
	}

	public void setJing(double jing) {
		this.jing = jing;
	}

	public double getWei() {
		return wei;
	}

	public void setWei(double wei) {
		this.wei = wei;
	}

	public LocationData getLocData() {
		return locData;
	}

	public void setLocData(LocationData locData) {
		this.locData = locData;
	}
}
