package com.ellevex.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录、分享回调页面，只是一个壳，不用写其他代码
 */
public class WXEntryActivity extends WXCallbackActivity {
}
