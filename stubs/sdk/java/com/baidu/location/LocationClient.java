// 替身(stand-in)：百度定位 SDK 的 LocationClient（设备定位）。不联网、不读 GPS：
// start() 同步交给已注册的监听者一次定位结果，城市取自系统属性 "baidu.location.city"（未设置时为 null，即定位失败）。
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端。start() 送出一次结果，stop() 之后不再送出。
 */
public class LocationClient {
	/** 替身的城市设置：系统属性名 */
	public static final String CITY_PROPERTY = "baidu.location.city";

	private Context context;
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		// Delivers one result synchronously inside start(), taking the city from a system
		// property. Baidu's client locates asynchronously.
		BDLocation location = new BDLocation(System.getProperty(CITY_PROPERTY));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			if (!started) {
				break;
			}
			listener.onReceiveLocation(location);
		}
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
