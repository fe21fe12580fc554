// 替身(stand-in)：百度地图 SDK 的 OverlayOptions（覆盖物选项的基类）。
package com.baidu.mapapi.map;

/**
 * 覆盖物选项。替身里只有 MarkerOptions 一种。
 */
public abstract class OverlayOptions {
}
