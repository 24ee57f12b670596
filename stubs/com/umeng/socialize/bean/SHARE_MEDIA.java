// Stand-in for the UMeng share SDK (com.umeng.socialize), not served: no share or sign-in app is reached.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, SMS, EMAIL, MORE
}
