/*
 * Hosts the H5 page in a DWebView and answers its bridge calls through the OnWebListener methods.
 * onCreate registers JsApi, then loads Comm.HTML_BASE at once if consent is stored, or else only
 * when the privacy popup reports agreement. Calls answered later (location, QR scan, image pick)
 * park their CompletionHandler in a field and complete it from a permission result, a location
 * callback or onActivityResult, so a second call of the same kind replaces the first one's
 * handler. Map, share, mini-program and document calls hand off to other apps or to
 * WebViewActivity.
 */
package com.galravio.guardian_fp279

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.galravio.guardian_fp279.api.JsApi
import com.galravio.guardian_fp279.api.OnWebListener
import com.galravio.guardian_fp279.utils.AgreePrivacyPolicyCallBack
import com.galravio.guardian_fp279.utils.CacheUtils
import com.galravio.guardian_fp279.utils.Comm
import com.galravio.guardian_fp279.utils.CustomPrivacyPolicyPopupView
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The H5 page, loaded once privacy consent is stored; its calls come through JsApi from another thread.
 */
class MainActivity : Activity(), OnWebListener {

    private lateinit var webView: DWebView
    /**
     * Held only so navigate can dismiss the chooser after a button is pressed; a later toMapGps
     * overwrites it with the newer popup.
     */
    private var mapPopup: PhotoPopupWindow? = null
    /**
     * One slot per kind of pending reply; each is overwritten by the next call of that kind and
     * stays set after it has completed.
     */
    private var locationHandler: CompletionHandler<Any>? = null
    private var scanHandler: CompletionHandler<Any>? = null
    private var imageHandler: CompletionHandler<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        webView = findViewById(R.id.webView)
        // Registered before any URL is loaded, so the page can reach the bridge from its first
        // script; a null namespace puts the methods in the default namespace.
        webView.addJavascriptObject(JsApi(this), null)
        // MMKV decodeBool returns false for a missing key, so a first start shows the popup.
        if (CacheUtils.getAgreePrivacy()) {
            loadPage()
        } else {
            XPopup.Builder(this).asCustom(CustomPrivacyPolicyPopupView(this, object : AgreePrivacyPolicyCallBack {
                override fun onAgreePrivacyPolicy() = loadPage()
            })).show()
        }
    }

    private fun loadPage() = webView.loadUrl(Comm.HTML_BASE)

    /**
     * The handler is stored before asking for permission, so the grant path in
     * onRequestPermissionsResult can still reply; only fine location decides whether to ask.
     */
    override fun singleLocation(handler: CompletionHandler<Any>?) = runOnUiThread {
        locationHandler = handler
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locateOnce()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is ACCESS_FINE_LOCATION as requested; on a
        // denial nothing is started and the stored handler gets no reply.
        if (requestCode == REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            locateOnce()
        }
    }

    private fun locateOnce() {
        // Captured now, so a later singleLocation that replaces the field does not redirect this
        // fix's reply.
        val handler = locationHandler
        // A fresh helper per request, destroyed on the first success or failure, so at most one
        // fix is reported per call; a failure sends no reply.
        val helper = BDLocationHelper(this)
        helper.setOnLocationGetListener(object : BDLocationHelper.OnLocationGetListener {
            override fun onLocationGetSuccess(location: BDLocation) {
                helper.destroyLocation()
                // The address keeps its default, e.g. a fix at 30.5, 114.3 replies
                // {"lat":30.5,"lng":114.3,"address":""}.
                handler?.complete(GsonUtils.toJson(LocationInfo(location.latitude, location.longitude)))
            }

            override fun onLocationGetFail(location: BDLocation) {
                helper.destroyLocation()
            }
        })
        helper.startLocation()
    }

    override fun toMapGps(info: LocationInfo) = runOnUiThread {
        // Converted once for Amap and Tencent; the Baidu link below uses the page's bd09ll values
        // unchanged.
        val (gcjLat, gcjLng) = bd09ToGcj02(info.lat, info.lng)
        // Encoded so that spaces and non-ASCII place names fit inside the query strings.
        val name = Uri.encode(info.address)
        // One lambda per map app, each run when that app's button is pressed in the chooser.
        val popup = PhotoPopupWindow(this,
            { navigate("com.autonavi.minimap", R.string.no_gaode_map,
                "amapuri://route/plan/?dlat=$gcjLat&dlon=$gcjLng&dname=$name&dev=0&t=0") },
            { navigate("com.baidu.BaiduMap", R.string.no_baidu_map,
                "baidumap://map/direction?destination=latlng:${info.lat},${info.lng}|name:$name&coord_type=bd09ll&mode=driving") },
            { navigate("com.tencent.map", R.string.no_tencent_map,
                "qqmap://map/routeplan?type=drive&to=$name&tocoord=$gcjLat,$gcjLng&referer=$packageName") })
        mapPopup = popup
        popup.showAtLocation(webView, Gravity.BOTTOM, 0, 0)
    }

    private fun navigate(mapPackage: String, notInstalled: Int, uri: String) {
        // Dismissed first, so the chooser closes whether or not the chosen app is installed.
        mapPopup?.dismiss()
        // setPackage pins the intent to that map app; when it is missing, a toast with the given
        // string resource is shown and nothing starts.
        if (AppUtils.isAppInstalled(mapPackage)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(mapPackage))
        } else {
            Toast.makeText(this, notInstalled, Toast.LENGTH_SHORT).show()
        }
    }

    /** bd09ll to the gcj02 that Amap and Tencent take, as (lat, lng). */
    private fun bd09ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
        // Worked example: the page's 39.915, 116.404 gives x = 116.3975 and y = 39.909, and the
        // result is about (39.90865, 116.39762).
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        // The returned pair is (z·sin θ, z·cos θ), so the latitude comes first, matching how
        // toMapGps destructures it.
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return Pair(z * sin(theta), z * cos(theta))
    }

    override fun appAutoLogin(handler: CompletionHandler<Any>?) {
        // Replies on the calling thread without a UI hop.
        handler?.complete(DeviceUtils.getUniqueDeviceId())
    }

    override fun doScanQr(handler: CompletionHandler<Any>?) = runOnUiThread {
        scanHandler = handler
        startActivityForResult(Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN)
    }

    override fun chooseImage(handler: CompletionHandler<Any>?) = runOnUiThread {
        imageHandler = handler
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are dropped, and the pending handler is left without a reply.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_SCAN -> scanHandler?.complete(data.getStringExtra("SCAN_RESULT"))
            REQUEST_IMAGE -> imageHandler?.complete(data.data.toString())
        }
    }

    override fun exitApp() = runOnUiThread { AppUtils.exitApp() }

    /**
     * Only stores consent; the page is not reloaded here, and the page calls restart to relaunch.
     */
    override fun agreePrivacy() = CacheUtils.setAgreePrivacy(true)

    override fun restart() = runOnUiThread { AppUtils.relaunchApp(true) }

    override fun getSystemInfo(handler: CompletionHandler<Any>?) {
        handler?.complete(JSONObject()
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("systemVersion", Build.VERSION.RELEASE)
            .put("appVersion", AppUtils.getAppVersionName()))
    }

    override fun doShare(info: ShareInfo) = runOnUiThread {
        val web = UMWeb(info.url)
        web.title = info.title
        web.description = info.desc
        // Type "1" shares to Moments; any other value, including a missing one, shares to a chat.
        ShareAction(this).setPlatform(if (info.type == "1") SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN)
            .withMedia(web).share()
    }

    override fun openApplet(info: AppInfo) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = info.appletId
        req.path = info.path
        req.miniprogramType = info.miniprogramType
        // The WeChat API object is created on each call with the appId sent by the page.
        WXAPIFactory.createWXAPI(this, info.appId).sendReq(req)
    }

    /**
     * The panorama service takes the location as lng,lat, the reverse of the order used in the map
     * links.
     */
    override fun openBaiduPano(info: LocationInfo) = openWebView(
        "https://api.map.baidu.com/panorama/v2?ak=$BAIDU_AK&location=${info.lng},${info.lat}&coordtype=bd09ll", info.address)

    override fun onWebViewFinish(handler: CompletionHandler<Any>?) = runOnUiThread { finish() }

    override fun setLanguage(lang: String) = runOnUiThread { LanguageUtils.applyLanguage(Locale.forLanguageTag(lang)) }

    /**
     * A null title leaves the viewer's title text empty.
     */
    override fun openUrl(url: String) = openWebView(url, null)

    private fun openWebView(url: String, title: String?) = runOnUiThread {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    companion object {
        private const val REQUEST_LOCATION = 1
        private const val REQUEST_SCAN = 2
        private const val REQUEST_IMAGE = 3
        /**
         * π·3000/180, the scale used by the small corrections in bd09ToGcj02.
         */
        private const val X_PI = Math.PI * 3000.0 / 180.0
        private const val BAIDU_AK = "YOUR_BAIDU_AK"
    }
}
