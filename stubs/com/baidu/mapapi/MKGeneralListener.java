/*
 * Stand-in for the Baidu Map SDK's MKGeneralListener: network and key-permission events of the
 * map engine, handed to BMapManager.init.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
