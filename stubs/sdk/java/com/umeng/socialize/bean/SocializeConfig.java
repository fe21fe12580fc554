// 替身(stand-in)：友盟社会化分享 SDK 的 SocializeConfig（全局分享配置）。
// 记下分享面板的平台和按请求码登记的 SSO 授权处理。
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局只有一份配置，UMSocialService.getConfig() 返回的也是它。
 */
public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();

	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
	private Map<Integer, UMSsoHandler> ssoHandlers = new LinkedHashMap<Integer, UMSsoHandler>();

	private SocializeConfig() {
	}

	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	public void setPlatforms(SHARE_MEDIA... medias) {
		platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(medias));
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}

	/** 登记一个 SSO 授权处理；同一请求码后登记的替换先登记的 */
	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	/** 按请求码找 SSO 授权处理，没有时为 null */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
