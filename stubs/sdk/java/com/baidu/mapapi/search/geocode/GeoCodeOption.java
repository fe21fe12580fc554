// 替身(stand-in)：百度地图 SDK 的 GeoCodeOption（地理编码的城市和地址）。
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码参数。
 */
public class GeoCodeOption {
	private String city;
	private String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
