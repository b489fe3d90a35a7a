/*
 * Tests the main page's consent flow and its bridge replies under Robolectric. Without consent,
 * the popup is checked for its document links and its agree and disagree buttons, using
 * Device.exitStatus to catch System.exit. With consent, each test calls one bridge method through
 * Device.call and checks the script the reply ran, the activity started, a stored value or the
 * page's finishing state. json strips the reply wrapper so that object replies can be read field
 * by field.
 */
package com.galravio.guardian_fp279

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.galravio.guardian_fp279.Device.call
import com.galravio.guardian_fp279.Device.start
import com.galravio.guardian_fp279.Device.started
import com.galravio.guardian_fp279.utils.CacheUtils
import com.galravio.guardian_fp279.utils.Comm
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainPageTest {
    /**
     * A reply is evaluated as reply(<argument>), so removing that wrapper leaves the JSON text.
     */
    private fun json(reply: String?) = JSONObject(reply!!.removeSurrounding("reply(", ")"))

    @Test
    fun withoutConsentThePopupShowsAndItsLinksOpenDocuments() {
        val page = start(false)
        // Without consent, nothing is loaded until the popup is answered.
        assertNull(Device.webView(page).lastLoadedUrl)
        Device.tapLink(page.findViewById<TextView>(R.id.svPrivacyPolicyContent), "《隐私政策》")
        val document = started
        assertEquals(WebViewActivity::class.java.name, document.component?.className)
        // The privacy link opens the viewer on HTML_BASE plus the privacy path, titled with the
        // link text.
        assertEquals("${Comm.HTML_BASE}/privacy/privacy?dis=2&hideHeader=1", document.getStringExtra("url"))
        assertEquals("《隐私政策》", document.getStringExtra("title"))
    }

    @Test
    fun agreeStoresConsentLoadsThePageAndClosesThePopup() {
        val page = start(false)
        page.findViewById<View>(R.id.sbPrivacyPolicyAgree).performClick()
        assertTrue(CacheUtils.getAgreePrivacy())
        assertEquals(Comm.HTML_BASE, Device.webView(page).lastLoadedUrl)
        // The popup is dismissed, so its agree button is no longer in the window.
        assertNull(page.findViewById(R.id.sbPrivacyPolicyAgree))
    }

    @Test
    fun disagreeEndsTheAppWithoutConsent() {
        val page = start(false)
        // Disagree ends the app with exit status 0, which exitStatus catches, and no consent is
        // stored.
        assertEquals(0, Device.exitStatus { page.findViewById<View>(R.id.sbPrivacyPolicyDisAgree).performClick() })
        assertFalse(CacheUtils.getAgreePrivacy())
    }

    @Test
    fun singleLocationAsksPermissionThenRepliesOneFix() {
        val page = start(true)
        call(page, "SingleLocation", null)
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0])
        shadowOf(Device.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Fine location is granted in the shadow before the result arrives, so locateOnce can
        // obtain a fix.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        Device.fix(30.5, 114.3)
        // The address keeps its empty default, and the JSON arrives as one quoted string, so its
        // quotes are escaped.
        assertEquals("""reply("{\"lat\":30.5,\"lng\":114.3,\"address\":\"\"}")""", Device.reply(page))
    }

    @Test
    fun agreePrivacyStoresConsentAndRestartRelaunchesTheApp() {
        val page = start(false)
        call(page, "agreePrivacy", null)
        assertTrue(CacheUtils.getAgreePrivacy())
        // restart relaunches: the process exits with 0, and MainActivity is started again.
        assertEquals(0, Device.exitStatus { call(page, "restart", null) })
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }

    @Test
    fun exitAppEndsTheApp() {
        assertEquals(0, Device.exitStatus { call(start(true), "exitApp", null) })
    }

    @Test
    fun appAutoLoginRepliesTheDeviceId() {
        // The "{}" argument is ignored, and the reply is the quoted device id.
        assertEquals("reply(\"${DeviceUtils.getUniqueDeviceId()}\")", call(start(true), "appAutoLogin", "{}"))
    }

    @Test
    fun callPhoneOpensTheDialer() {
        // The number goes into a tel: URI for the dialer without placing a call.
        call(start(true), "callPhone", """{"phone":"10086"}""")
        assertEquals(Intent.ACTION_DIAL to "tel:10086", started.let { it.action to it.dataString })
    }

    @Test
    fun customCodeRepliesTheUserAndTheAppName() {
        val code = json(call(start(true), "CustomCode", null))
        assertEquals("FM2003", code.getString("userId"))
        assertEquals(Device.app.getString(R.string.app_name), code.getString("name"))
    }

    @Test
    fun getSystemInfoRepliesDeviceAndVersions() {
        val info = json(call(start(true), "getSystemInfo", null))
        assertEquals(Build.MANUFACTURER, info.getString("manufacturer"))
        assertEquals(Build.VERSION.RELEASE, info.getString("systemVersion"))
        // "1.0" is the app version name of the test build.
        assertEquals("1.0", info.getString("appVersion"))
    }

    @Test
    fun setLangAppliesTheLanguageAndIgnoresACallWithoutOne() {
        val page = start(true)
        // With no lang, the call gets no reply and the page stays open.
        assertNull(call(page, "setLang", "{}"))
        assertFalse(page.isFinishing)
        call(page, "setLang", """{"lang":"zh"}""")
        assertEquals("zh", Device.app.resources.configuration.locales[0].language)
    }

    @Test
    fun openUrlOpensTheDocumentViewerAndIgnoresACallWithoutOne() {
        val page = start(true)
        // openUrl without an argument starts nothing, and the next call with a url opens the
        // viewer on it.
        call(page, "openUrl", null)
        assertNull(started)
        call(page, "openUrl", """{"url":"https://example.com/a"}""")
        assertEquals("https://example.com/a", started.getStringExtra("url"))
    }

    @Test
    fun webViewFinishClosesThePage() {
        val page = start(true)
        // The method name is spelled as the page calls it, WebViewfinish.
        call(page, "WebViewfinish", null)
        assertTrue(page.isFinishing)
    }

    @Test
    fun chooseImageRepliesThePickedUri() {
        val page = start(true)
        call(page, "chooseImage", null)
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/1")))
        // The slashes come back escaped as \/ inside the quoted reply.
        assertEquals("""reply("content:\/\/media\/1")""", Device.reply(page))
    }
}
