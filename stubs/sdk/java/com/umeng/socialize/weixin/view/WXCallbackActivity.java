// 替身(stand-in)：友盟分享 SDK 的 WXCallbackActivity（微信回调页）。普通 Activity，
// 不处理任何微信回调，只是能被启动（com.jalnotix.marui.wxapi.WXEntryActivity 继承它）。
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信回调页，什么也不显示。
 */
public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
