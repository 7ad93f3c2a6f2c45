/*
 * Stand-in for the Baidu Location SDK's LocationClientOption: the options LocationClient reads.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	/**
	 * 是否使用GPS定位
	 */
	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * 坐标类型；本替身不做坐标转换，定位结果即设备给出的经纬度
	 */
	public void setCoorType(String coorType) {
	}

	/**
	 * 定位间隔（毫秒），小于1000时只定位一次
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
