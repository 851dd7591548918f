// Stand-in for Umeng Social's SHARE_MEDIA: the platforms PaintInfoAct lists; not the real SDK.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
