/*
 * Robolectric tests for what the application sets up at startup, for the document viewer and for
 * BDLocationHelper's location callbacks. The first test reads the HTTP config installed before any
 * consent and checks that the WeChat and UMeng setup waits for stored consent. The last one drives
 * the helper with simulated device fixes and a forced failure.
 */
package com.galravio.guardian_fp279

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.galravio.guardian_fp279.net.RequestHandler
import com.galravio.guardian_fp279.utils.CacheUtils
import com.galravio.guardian_fp279.utils.Comm
import com.hjq.http.EasyConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startInstallsHttpConfigAndSdksOnlyWithConsent() {
        // Robolectric has already created the application, so this reads the config its startup
        // installed; the test does not set it.
        val config = EasyConfig.getInstance()
        assertEquals(Comm.HTML_BASE, config.server.host)
        assertTrue(config.handler is RequestHandler)
        assertEquals(3, config.retryCount)
        assertTrue(config.isLogEnabled)
        assertNull(PlatformConfig.getWeixinAppId())
        assertFalse(UMConfigure.getInitStatus())

        // Consent is stored first, and then the application's onCreate is run again by hand so
        // that the consent-gated setup runs.
        CacheUtils.setAgreePrivacy(true)
        (Device.app as AppApplication).onCreate()
        assertEquals("YOUR_WECHAT_APP_ID", PlatformConfig.getWeixinAppId())
        assertTrue(UMConfigure.getInitStatus())
    }

    @Test
    fun documentViewerShowsTitleAndLoadsUrl() {
        val intent = Intent(Device.app, WebViewActivity::class.java)
            .putExtra("url", "https://example.com/doc").putExtra("title", "《隐私政策》")
        val viewer = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("《隐私政策》", viewer.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://example.com/doc", shadowOf(viewer.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun locationHelperReportsDeviceFixesUntilDestroyed() {
        // Granted up front, the way the main page gets it after its permission request.
        shadowOf(Device.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fixes = mutableListOf<Pair<Double, Double>>()
        val helper = BDLocationHelper(Device.app)
        helper.setOnLocationGetListener(object : BDLocationHelper.OnLocationGetListener {
            override fun onLocationGetSuccess(location: BDLocation) {
                fixes.add(location.latitude to location.longitude)
            }

            override fun onLocationGetFail(location: BDLocation) {}
        })
        helper.startLocation()
        // Device.fix posts a GPS fix and idles the main looper, so the listener has run before the
        // assertion.
        Device.fix(30.5, 114.3)
        assertEquals(listOf(30.5 to 114.3), fixes)

        // Reflection reaches the private listener to feed it a server-error location, which must
        // go to onLocationGetFail and add nothing to fixes.
        val listener = BDLocationHelper::class.java.getDeclaredField("bdLocationListener")
            .apply { isAccessible = true }.get(helper) as BDAbstractLocationListener
        listener.onReceiveLocation(BDLocation().apply { locType = BDLocation.TypeServerError })
        helper.destroyLocation()
        Device.fix(31.2, 121.5)
        // After destroyLocation, the later fix at 31.2, 121.5 is not delivered, so only the first
        // fix remains.
        assertEquals(1, fixes.size)
    }
}
