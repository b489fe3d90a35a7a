/*
 * Native side of the JsApi bridge: the implementer carries out each action the web page requests.
 * Methods that take a CompletionHandler receive the page's reply channel, which may be null. The
 * rest get already-parsed data or no data at all and return nothing to the page.
 */
package com.galravio.guardian_fp279.api

import com.galravio.guardian_fp279.AppInfo
import com.galravio.guardian_fp279.LocationInfo
import com.galravio.guardian_fp279.ShareInfo
import wendu.dsbridge.CompletionHandler

interface OnWebListener {
    fun singleLocation(handler: CompletionHandler<Any>?)

    fun toMapGps(info: LocationInfo)

    fun appAutoLogin(handler: CompletionHandler<Any>?)

    fun doScanQr(handler: CompletionHandler<Any>?)

    fun exitApp()

    fun agreePrivacy()

    fun restart()

    fun getSystemInfo(handler: CompletionHandler<Any>?)

    fun doShare(info: ShareInfo)

    fun openApplet(info: AppInfo)

    fun openBaiduPano(info: LocationInfo)

    fun onWebViewFinish(handler: CompletionHandler<Any>?)

    fun setLanguage(lang: String)

    fun openUrl(url: String)

    fun chooseImage(handler: CompletionHandler<Any>?)


}
