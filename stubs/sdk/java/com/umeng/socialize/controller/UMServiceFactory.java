// 替身(stand-in)：友盟社会化分享 SDK 的 UMServiceFactory。同一个名字总是得到同一个 UMSocialService。
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取分享服务。
 */
public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String name) {
		UMSocialService service = services.get(name);
		if (service == null) {
			service = new UMSocialService(name);
			services.put(name, service);
		}
		return service;
	}
}
