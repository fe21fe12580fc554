// 替身(stand-in)：百度地图 SDK 的 ReverseGeoCodeResult（反地理编码结果）。替身从不做反地理编码。
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * 反地理编码结果。
 */
public class ReverseGeoCodeResult extends SearchResult {
	/**
	 * Carries only the error code, unlike the SDK result, which also gives the address and
	 * location.
	 */
	public ReverseGeoCodeResult(ERRORNO error) {
		super(error);
	}
}
