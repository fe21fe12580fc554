/*
 * Takes all its behavior from WXCallbackActivity and adds nothing of its own.
 */
package com.jalnotix.marui.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
