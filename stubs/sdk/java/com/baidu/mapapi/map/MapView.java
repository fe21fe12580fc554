// 替身(stand-in)：百度地图 SDK 的 MapView。一个普通 View，不画地图，只持有一个 BaiduMap 供读回。
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 地图控件（布局中用全类名）。生命周期方法什么也不做。
 */
public class MapView extends View {
	private BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
