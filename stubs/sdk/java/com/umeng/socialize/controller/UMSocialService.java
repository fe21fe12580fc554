// 替身(stand-in)：友盟社会化分享 SDK 的 UMSocialService（分享服务）。不联网、不真的分享：
// openShare 弹出一个普通 AlertDialog，列出选中的平台和当前的分享内容（标题、文字、链接）；
// 面板打开后再设的内容会刷新到对话框上。
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

/**
 * 分享服务：分享内容和分享面板。
 */
public class UMSocialService {
	private String name;
	private String shareTitle;
	private String shareContent;
	private String targetUrl;
	private AlertDialog shareDialog;

	UMSocialService(String name) {
		this.name = name;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareTitle(String title) {
		shareTitle = title;
		refreshDialog();
	}

	public void setShareContent(String content) {
		shareContent = content;
		refreshDialog();
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
		refreshDialog();
	}

	/** 打开分享面板（替身：一个列出平台和内容的对话框） */
	public void openShare(Activity activity, boolean forceLogin) {
		shareDialog = new AlertDialog.Builder(activity)
				.setTitle("分享到")
				.setMessage(getShareText())
				.setNegativeButton("取消", null)
				.create();
		shareDialog.show();
	}

	/** 面板上的文字：平台一行，然后标题、内容、链接 */
	public String getShareText() {
		StringBuilder sb = new StringBuilder();
		for (SHARE_MEDIA media : getConfig().getPlatforms()) {
			if (sb.length() > 0) {
				sb.append("、");
			}
			sb.append(media.getShowName());
		}
		sb.append("\n标题：").append(shareTitle == null ? "" : shareTitle);
		sb.append("\n内容：").append(shareContent == null ? "" : shareContent);
		sb.append("\n链接：").append(targetUrl == null ? "" : targetUrl);
		return sb.toString();
	}

	private void refreshDialog() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.setMessage(getShareText());
		}
	}

	public String getName() {
		return name;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	/** 最后一次打开的分享面板，没打开过时为 null */
	public AlertDialog getShareDialog() {
		return shareDialog;
	}
}
