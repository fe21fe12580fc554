// 替身(stand-in)：友盟社会化分享 SDK 的 SHARE_MEDIA（分享平台）。
package com.umeng.socialize.bean;

/**
 * 分享平台，带显示名。
 */
public enum SHARE_MEDIA {
	/**
	 * Lists only four platforms, unlike the SDK enum, which also has others such as QQ.
	 */
	WEIXIN("微信"),
	WEIXIN_CIRCLE("微信朋友圈"),
	QZONE("QQ空间"),
	SINA("新浪微博");

	private final String showName;

	SHARE_MEDIA(String showName) {
		this.showName = showName;
	}

	public String getShowName() {
		return showName;
	}
}
