/*
 * Sets up process-wide services when the app starts: MMKV storage, then the EasyConfig HTTP client
 * with a server config, a handler built from this Application, and up to three retries. Umeng
 * analytics and WeChat sharing are configured only when CacheUtils reports that the privacy
 * agreement was accepted, so a user who has not agreed starts without them.
 */
package com.galravio.guardian_fp279

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.galravio.guardian_fp279.net.RequestHandler
import com.galravio.guardian_fp279.net.RequestServer
import com.galravio.guardian_fp279.utils.CacheUtils
import com.hjq.http.EasyConfig
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import okhttp3.OkHttpClient

class AppApplication : Application() {


    override fun onCreate() {
        super.onCreate()

       MMKV.initialize(this)
        EasyConfig.with(OkHttpClient.Builder()
            .build())
            // 是否打印日志
            .setLogEnabled(true) // 设置服务器配置
            .setServer(RequestServer())
            .setHandler(RequestHandler(this))
            .setRetryCount(3)
            .into()

        if (CacheUtils.getAgreePrivacy()) {
            initUMengConfig()
        }
    }

    private fun initUMengConfig() {
        UMConfigure.setLogEnabled(true)


        // preInit runs ahead of init with the same key and channel, before the full init that also
        // takes the device type and secret.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "umeng")

        // Package name plus ".fileprovider", e.g. "com.galravio.guardian_fp279.fileprovider"; this must
        // match the provider authority WeChat uses to read shared files.
        val fileProvider = AppUtils.getAppPackageName() + ".fileprovider"
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY", // 友盟后台申请的 APP Key
            "umeng", // 友盟渠道标识符
            UMConfigure.DEVICE_TYPE_PHONE, //设备类型 为默认手机设备
            "YOUR_UMENG_APP_SECRET" // 友盟后台获取的 secret
        )

        //微信平台配置
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")

        // The authority passed here is the package-derived one built above.
        PlatformConfig.setWXFileProvider(fileProvider)
    }
}
