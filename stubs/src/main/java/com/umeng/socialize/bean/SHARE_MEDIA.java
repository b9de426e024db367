// Stand-in for the Umeng share SDK (com.umeng.socialize): sharing and third-party sign-in
// are not rebuilt here; the platforms a share or sign-in names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, DOUBAN, MORE
}
