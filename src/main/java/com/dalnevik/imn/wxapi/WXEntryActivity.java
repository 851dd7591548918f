package com.dalnevik.imn.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 *
 * 在主包名的下面新建wxapi package，然后新建 WXEntryActivity类 继承WXCallbackActivity。
 */
public class WXEntryActivity extends WXCallbackActivity {

}
