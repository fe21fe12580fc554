// 替身(stand-in)：百度地图 SDK 的 BitmapDescriptorFactory。
package com.baidu.mapapi.map;

/**
 * 生成标注图标。
 */
public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
