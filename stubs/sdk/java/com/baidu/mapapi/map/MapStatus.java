// 替身(stand-in)：百度地图 SDK 的 MapStatus（地图状态：中心点和缩放级别）。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态。target 是地图中心，还没移动过时为 null。
 */
public class MapStatus {
	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
