/*
 * Stand-in for the Baidu Map SDK's MKPoiResult: only a parameter type of MKSearchListener here; no search
 * of this kind is made, so it is never answered.
 */
package com.baidu.mapapi.search;

public class MKPoiResult {
}
