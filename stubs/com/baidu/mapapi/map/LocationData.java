/*
 * Stand-in for the Baidu Map SDK's LocationData: a position with its accuracy and direction.
 */
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
	/** 精度半径（米） */
	public float accuracy;
	/** 方向（度） */
	public float direction;
}
