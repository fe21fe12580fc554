// 替身(stand-in)：百度定位 SDK 的 BDLocationListener，供 SplashActivity 接收定位结果。
package com.baidu.location;

/**
 * 定位结果回调。
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
