// Stand-in for UMeng share's PlatformConfig: keeps the platform keys (WeChat, Weibo and QQ are not here).
package com.umeng.socialize;

/**
 * Holds the app ids and secrets of the share platforms; nothing reads them here.
 */
public class PlatformConfig {
    private static String weixinId, weixinSecret;
    private static String sinaKey, sinaSecret, sinaRedirectUrl;
    private static String qqId, qqKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        sinaKey = key;
        sinaSecret = secret;
        sinaRedirectUrl = redirectUrl;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}
