// 替身(stand-in)：百度定位 SDK 的 LocationClientOption，只保存 SplashActivity 设的选项。
package com.baidu.location;

/**
 * 定位选项。替身只记下各项设置，不影响结果。
 */
public class LocationClientOption {
	private String coorType;
	private int scanSpan;
	private String addrType;
	private String prodName;
	private boolean disableCache;
	private int priority;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
