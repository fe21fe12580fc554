// 替身(stand-in)：百度地图 SDK 的 BaiduMap（地图渲染器）。不画任何东西，
// 只记下加上的覆盖物、我的位置数据和地图状态，供测试读回。
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图对象：覆盖物、位置数据、地图状态（中心点和缩放级别）。
 */
public class BaiduMap {
	private List<Marker> markers = new ArrayList<Marker>();
	private MyLocationData myLocationData;
	private MapStatus mapStatus = new MapStatus(null, 12);

	public Marker addOverlay(OverlayOptions options) {
		// Any OverlayOptions other than MarkerOptions throws ClassCastException here. Baidu's
		// BaiduMap also adds other kinds of overlay.
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		return marker;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/** 替身没有动画：立即移到新的中心和缩放级别 */
	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = new MapStatus(update.getTarget(), update.getZoom());
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	/** 读回：加过的标注，按加入顺序 */
	public List<Marker> getMarkers() {
		return markers;
	}

	/** 读回：最后一次设的我的位置数据 */
	public MyLocationData getMyLocationData() {
		return myLocationData;
	}
}
