// 替身(stand-in)：百度地图 SDK 的 LatLng（经纬度），供 MapViewActivity 与地图、地理编码替身使用。
package com.baidu.mapapi.model;

/**
 * 一个经纬度点。
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "LatLng(" + latitude + ", " + longitude + ")";
	}
}
