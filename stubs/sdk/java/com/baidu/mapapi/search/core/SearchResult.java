// 替身(stand-in)：百度地图 SDK 的 SearchResult（检索结果基类和错误码）。
package com.baidu.mapapi.search.core;

/**
 * 检索结果。error 为 NO_ERROR 表示成功。
 */
public class SearchResult {
	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND
	}

	public ERRORNO error;

	public SearchResult(ERRORNO error) {
		this.error = error;
	}
}
