// 替身(stand-in)：Vitamio 播放器 SDK 的 LibsChecker。替身不需要解码库，总是就绪。
package io.vov.vitamio;

import android.app.Activity;

/**
 * 检查播放器的本地库。
 */
public class LibsChecker {
	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
