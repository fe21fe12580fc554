// 替身(stand-in)：百度地图 SDK 的 MapStatusUpdate（一次地图状态变化）。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 要移到的中心点和缩放级别。
 */
public class MapStatusUpdate {
	private LatLng target;
	private float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public LatLng getTarget() {
		return target;
	}

	public float getZoom() {
		return zoom;
	}
}
