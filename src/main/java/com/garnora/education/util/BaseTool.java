package com.garnora.education.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 常用工具
 */
public class BaseTool {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills dm in place with the default display's size.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 服务器时间 "yyyy-MM-dd HH:mm:ss"（可能带 ".0"）显示为 "yyyy-MM-dd HH:mm"，其他文字原样返回
	 */
	public static String getTime(String time) {
		if (time != null && time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}(\\.\\d+)?")) {
			// The first 16 characters are the date, a space, the hour, a colon and the minute:
			// "2015-03-11 10:00".
			return time.substring(0, 16);
		}
		return time;
	}
}
