// 替身(stand-in)：百度地图 SDK 的 OnGetGeoCoderResultListener（地理编码结果回调）。
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码和反地理编码的结果回调。
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
