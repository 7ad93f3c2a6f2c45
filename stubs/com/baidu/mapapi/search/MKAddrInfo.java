/*
 * Stand-in for the Baidu Map SDK's MKAddrInfo: the answer of a (reverse) geocoding search.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {

	public static final int MK_REVERSEGEOCODE = 1;

	/** 0：地址转坐标；MK_REVERSEGEOCODE：坐标转地址 */
	public int type;
	public GeoPoint geoPt;
	public String strAddr;
}
