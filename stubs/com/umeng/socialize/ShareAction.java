/*
 * Stand-in for UMeng's share SDK (not served by Maven Central): hands a web page share on to the real
 * WeChat SDK, to a chat (WEIXIN) or to Moments (WEIXIN_CIRCLE), with the app id from PlatformConfig.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(web.toUrl()));
        message.title = web.getTitle();
        message.description = web.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(activity, PlatformConfig.getWeixinAppId()).sendReq(req);
    }
}
