/*
 * Takes all its WeChat callback handling from Umeng's WXCallbackActivity and adds nothing.
 */
package com.project.prettymeal.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
