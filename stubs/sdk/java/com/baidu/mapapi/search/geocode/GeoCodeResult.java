// 替身(stand-in)：百度地图 SDK 的 GeoCodeResult（地理编码结果）。
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * 地理编码结果；找不到时 location 为 null。
 */
public class GeoCodeResult extends SearchResult {
	private LatLng location;

	public GeoCodeResult(ERRORNO error, LatLng location) {
		super(error);
		this.location = location;
	}

	public LatLng getLocation() {
		return location;
	}
}
