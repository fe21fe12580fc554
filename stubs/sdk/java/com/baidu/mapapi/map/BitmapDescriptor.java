// 替身(stand-in)：百度地图 SDK 的 BitmapDescriptor（标注图标），只记资源 id。
package com.baidu.mapapi.map;

/**
 * 标注图标。
 */
public class BitmapDescriptor {
	private int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
