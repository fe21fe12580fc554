// 替身(stand-in)：百度地图 SDK 的 MapStatusUpdateFactory。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 生成地图状态变化。
 */
public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new MapStatusUpdate(latLng, zoom);
	}
}
