// 替身(stand-in)：百度地图 SDK 的 MyLocationData（地图上“我的位置”）。
package com.baidu.mapapi.map;

/**
 * 我的位置数据，用 Builder 生成。
 */
public class MyLocationData {
	public final double latitude;
	public final double longitude;

	MyLocationData(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Only latitude and longitude are set here. Baidu's Builder also takes accuracy and direction.
	 */
	public static class Builder {
		private double latitude;
		private double longitude;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(latitude, longitude);
		}
	}
}
