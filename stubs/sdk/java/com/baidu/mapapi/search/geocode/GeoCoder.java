// 替身(stand-in)：百度地图 SDK 的 GeoCoder（地理编码服务）。不联网：
// 从类路径上的小地名表 com/baidu/mapapi/search/geocode/gazetteer.txt 查 城市+地址，
// 结果在 geocode() 返回之后由主线程交给监听者（和 MapViewActivity 期待的一样是异步的）。
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 地理编码。地名表每行：城市<TAB>地址<TAB>纬度<TAB>经度（# 开头为注释）。
 * 选项的 城市+地址 与某行的 城市+地址 相同即找到，否则 RESULT_NOT_FOUND。
 */
public class GeoCoder {
	/** 地名表在类路径上的位置 */
	public static final String GAZETTEER = "com/baidu/mapapi/search/geocode/gazetteer.txt";

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = lookup(option.getCity(), option.getAddress());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	/** 释放：此后的结果不再交给监听者 */
	public void destroy() {
		listener = null;
	}

	/** 查地名表 */
	static GeoCodeResult lookup(String city, String address) {
		// City and address are joined and matched against a classpath table, whereas Baidu's
		// GeoCoder asks its online service.
		String key = (city == null ? "" : city) + (address == null ? "" : address);
		InputStream in = GeoCoder.class.getClassLoader().getResourceAsStream(GAZETTEER);
		if (in != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] f = line.split("\t");
					if (f.length >= 4 && key.equals(f[0].trim() + f[1].trim())) {
						return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
								new LatLng(Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim())));
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
	}
}
