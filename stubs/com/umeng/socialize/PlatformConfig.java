/* Stand-in for UMeng's share SDK (not served by Maven Central): the WeChat platform settings. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
