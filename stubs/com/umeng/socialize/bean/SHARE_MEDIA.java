// Stand-in for UMeng share's SHARE_MEDIA: the share platforms the app lists.
package com.umeng.socialize.bean;

/**
 * Share platforms.
 */
public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, QZONE
}
