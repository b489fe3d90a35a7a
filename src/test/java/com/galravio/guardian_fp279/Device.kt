package com.galravio.guardian_fp279

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.galravio.guardian_fp279.utils.CacheUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView
import java.security.Permission

/** What the tests and PageDriver do as the device, the page and the user. */
object Device {
    val app get() = RuntimeEnvironment.getApplication()
    val started get() = shadowOf(app).nextStartedActivity

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The launcher starts the main page. utilcodex keeps the first application, so it is told each new one. */
    fun start(consent: Boolean): MainActivity {
        Utils.init(app)
        CacheUtils.setAgreePrivacy(consent)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun webView(page: MainActivity) = shadowOf(page.findViewById<DWebView>(R.id.webView))

    /** The page calls [method]; returns the last script that a reply ran in the page. */
    fun call(page: MainActivity, method: String, arg: String?): String? {
        page.findViewById<DWebView>(R.id.webView).call(method, arg, "reply")
        return reply(page)
    }

    fun reply(page: MainActivity): String? = idle().let { webView(page).lastEvaluatedJavascript }

    fun tapLink(view: TextView, link: String) {
        val text = view.text as Spanned
        val start = text.indexOf(link)
        text.getSpans(start, start + link.length, ClickableSpan::class.java).first().onClick(view)
    }

    fun fix(lat: Double, lng: Double) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = lat
        location.longitude = lng
        location.time = System.currentTimeMillis()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        idle()
    }

    fun install(packageName: String, signature: String? = null) {
        val info = PackageInfo()
        info.packageName = packageName
        info.applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        info.signatures = signature?.let { arrayOf(Signature(it)) }
        shadowOf(app.packageManager).installPackage(info)
    }

    /** A WeChat that the WeChat SDK accepts: the signature it checks, and the provider it queries. */
    fun installWeChat() {
        val field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        field.isAccessible = true
        install("com.tencent.mm", field.get(null) as String)
        Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
    }

    /** Runs [block]; returns the status of the System.exit that the app called in it, which is stopped. */
    fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) = throw SecurityException("exit $code").also { status = code }
        })
        try {
            block()
        } catch (_: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }
}

/** WeChat's side of the SDK's provider: keeps what the app last asked. */
class WeChatProvider : ContentProvider() {
    companion object {
        var lastQuery: List<String?>? = null
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        null.also { lastQuery = listOf(uri.lastPathSegment) + args.orEmpty() }

    override fun onCreate() = true
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
