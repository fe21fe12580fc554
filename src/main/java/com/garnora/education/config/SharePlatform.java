/*
 * Wraps the share service registered under 'com.umeng.share'. configPlatforms registers SSO
 * handlers for WeChat, WeChat Moments, Qzone and Sina Weibo. setShareContent sets the link, title
 * and text for a share. Both methods fetch the service by the same descriptor string.
 */
package com.garnora.education.config;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 分享平台配置：登记各平台的 SSO 授权（onActivityResult 按请求码找回），设置 "com.umeng.share" 的分享内容
 */
public class SharePlatform {

	/** 各平台 SSO 授权的请求码 */
	public static final int REQUEST_CODE_WEIXIN = 10101;
	/**
	 * Each handler is tied to its own request code so onActivityResult can find the matching
	 * platform, so the four codes must stay distinct.
	 */
	public static final int REQUEST_CODE_WEIXIN_CIRCLE = 10102;
	public static final int REQUEST_CODE_QZONE = 10103;
	public static final int REQUEST_CODE_SINA = 10104;

	private static UMSocialService getService() {
		return UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	/**
	 * 登记微信、微信朋友圈、QQ空间、新浪微博的 SSO 授权
	 */
	public static void configPlatforms(Activity activity) {
		SocializeConfig config = getService().getConfig();
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.WEIXIN, REQUEST_CODE_WEIXIN));
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.WEIXIN_CIRCLE, REQUEST_CODE_WEIXIN_CIRCLE));
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.QZONE, REQUEST_CODE_QZONE));
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.SINA, REQUEST_CODE_SINA));
	}

	/**
	 * 设置分享内容：链接、标题、文字
	 */
	public static void setShareContent(Activity activity, String url, String title, String content) {
		UMSocialService mController = getService();
		mController.setTargetUrl(url);
		mController.setShareTitle(title);
		mController.setShareContent(content);
	}
}
