// 替身(stand-in)：百度地图 SDK 的 Marker（地图上的一个标注）。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 加到地图上的标注，由 BaiduMap.addOverlay 生成。
 */
public class Marker {
	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;

	Marker(MarkerOptions options) {
		position = options.getPosition();
		icon = options.getIcon();
		zIndex = options.getZIndex();
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public int getZIndex() {
		return zIndex;
	}
}
