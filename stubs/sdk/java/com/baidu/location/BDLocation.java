// 替身(stand-in)：百度定位 SDK 的 BDLocation，只带城市名（SplashActivity 只读 getCity）。
package com.baidu.location;

/**
 * 一次定位结果。城市为 null 表示定位失败。
 */
public class BDLocation {
	private String city;

	public BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
