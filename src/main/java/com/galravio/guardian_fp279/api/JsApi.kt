/*
 * Exposes methods that JavaScript in a DSBridge web view can call, each receiving an argument and
 * an optional CompletionHandler. Most methods only parse the argument and forward it to the
 * OnWebListener given at construction, which does the native work and, where it is passed the
 * handler, answers the page. Arguments are decoded either with Gson into LocationInfo, AppInfo or
 * ShareInfo, or with JSONObject for single fields, where a missing field makes getString throw.
 * Only CustomCode completes the handler itself.
 */
package com.galravio.guardian_fp279.api

import android.util.Log
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.StringUtils
import com.galravio.guardian_fp279.AppInfo
import com.galravio.guardian_fp279.LocationInfo
import com.galravio.guardian_fp279.R
import com.galravio.guardian_fp279.ShareInfo
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class JsApi(private val onWebListener: OnWebListener) {


    //进行 js交互
    @JavascriptInterface
    fun SingleLocation(arg:Any?, handler: CompletionHandler<Any>?) {
        onWebListener.singleLocation(handler)
    }

    @JavascriptInterface
    fun ToMapGps(arg: Any, handler: CompletionHandler<String>?) {
        // The argument is turned back into a string with toString and parsed by Gson; the handler
        // is not forwarded, so the page gets no reply from this call.
        onWebListener.toMapGps(GsonUtils.fromJson(arg.toString(), LocationInfo::class.java))
    }


    @JavascriptInterface
    fun openApplet(arg: Any, handler: CompletionHandler<String>?) {
        onWebListener.openApplet(GsonUtils.fromJson(arg.toString(), AppInfo::class.java))
    }

    @JavascriptInterface
    fun appAutoLogin(arg: Any, handler: CompletionHandler<Any>?) {
        Log.d("TAG", "appAutoLogin: ")
            onWebListener.appAutoLogin(handler)
    }

    @JavascriptInterface
    fun doScanQr(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.doScanQr(handler)
    }

    @JavascriptInterface
    fun agreePrivacy(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.agreePrivacy()
    }

    @JavascriptInterface
    fun restart(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.restart()
    }

    @JavascriptInterface
    fun exitApp(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.exitApp()
    }

    @JavascriptInterface
    fun callPhone(arg: Any, handler: CompletionHandler<String>?) {
        val jsonObject = JSONObject(arg.toString())

        // getString throws JSONException when "phone" is absent, so nothing is dialed in that
        // case.
        val phone = jsonObject.getString("phone")
        PhoneUtils.dial(phone)
    }

    @JavascriptInterface
    fun doShare(arg: Any, handler: CompletionHandler<String>?) {
        val shareInfo = GsonUtils.fromJson(arg.toString(), ShareInfo::class.java)
        // Only shares with a non-empty title reach the listener; any other share is dropped
        // without a reply.
        if (shareInfo.title.isNotEmpty()) {
            onWebListener.doShare(shareInfo)
        }
    }


    @JavascriptInterface
    fun openBaiduPano(arg: Any, handler: CompletionHandler<String>?) {
        Log.d("TAG", "openBaiduPano: $arg")
        onWebListener.openBaiduPano(GsonUtils.fromJson(arg.toString(), LocationInfo::class.java))
    }

    @JavascriptInterface
    fun WebViewfinish(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.onWebViewFinish(handler)

    }


    /**
     * Replies directly with a JSON object holding a fixed userId and the app_name string resource.
     * The handler is non-null here, unlike in the other methods.
     */
    @JavascriptInterface
    fun CustomCode(arg: Any?, handler: CompletionHandler<Any>) {
        val hashMap = HashMap<String, Any>()
        hashMap["userId"] = "FM2003"
        hashMap["name"] = StringUtils.getString(R.string.app_name)
        handler.complete(JSONObject(hashMap))
    }


    @JavascriptInterface
    fun getSystemInfo(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.getSystemInfo(handler)
    }

    @JavascriptInterface
    fun setLang(arg: Any?, handler: CompletionHandler<Any>?) {
        val jsonObject = JSONObject(arg.toString())
        // Only "lang" is read; a missing field throws before setLanguage runs.
        val lang = jsonObject.getString("lang")
        onWebListener.setLanguage(lang)
    }

    @JavascriptInterface
    fun openUrl(arg: Any?, handler: CompletionHandler<Any>?) {
        Log.d("TAG", "openUrl: $arg")
        val jsonObject = JSONObject(arg.toString())
        val url = jsonObject.getString("url")
        onWebListener.openUrl(url)

    }

    @JavascriptInterface
    fun chooseImage(arg: Any?, handler: CompletionHandler<Any>?) {
        onWebListener.chooseImage(handler)
    }
}
