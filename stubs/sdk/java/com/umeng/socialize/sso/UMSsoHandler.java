// 替身(stand-in)：友盟社会化分享 SDK 的 UMSsoHandler（一个平台的 SSO 授权）。
// 不联网授权，只记下自己的平台、请求码和最后一次授权回调，供读回。
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 一个平台的 SSO 授权处理，按请求码登记在 SocializeConfig 里。
 */
public class UMSsoHandler {
	private SHARE_MEDIA platform;
	private int requestCode;
	private int lastResultCode;
	private Intent lastData;
	private int callBackCount;

	public UMSsoHandler(SHARE_MEDIA platform, int requestCode) {
		this.platform = platform;
		this.requestCode = requestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		lastResultCode = resultCode;
		lastData = data;
		callBackCount++;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getLastResultCode() {
		return lastResultCode;
	}

	public Intent getLastData() {
		return lastData;
	}

	public int getCallBackCount() {
		return callBackCount;
	}
}
