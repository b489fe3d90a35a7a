/*
 * Serves as an interactive driver that runs as a Robolectric test: it starts the main page without
 * consent, then reads commands from standard input until it ends. Each command is tap, fix,
 * install or answer, or otherwise a bridge call from the page, and after each command report
 * prints only what changed since the last report. Report also plays the user, granting every
 * permission request, and follows started activities by building the document viewer or the WeChat
 * callback activity. The seen map holds the last printed value of each reported item, so repeated
 * reports stay quiet.
 */
package com.galravio.guardian_fp279

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.galravio.guardian_fp279.wxapi.WXEntryActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.DWebView
import java.security.Permission

/**
 * The start command, not a test (mvn test runs the *Test classes): the app starts on a new device, then
 * each line of standard input is a command of the page or the user (README), and what came of it is printed.
 */
@RunWith(RobolectricTestRunner::class)
class PageDriver {
    private lateinit var page: MainActivity
    /**
     * The last document viewer that was opened; tap searches it after the popup and before the
     * main page.
     */
    private var front: Activity? = null
    /**
     * The latest intent started for a result, answered later by the answer command.
     */
    private var forResult: Intent? = null
    /**
     * Numbers the reply callbacks reply1, reply2 and so on, so each call's answer shows up as a
     * new evaluated script.
     */
    private var calls = 0
    /**
     * Maps each reported item to its last printed value; it also holds the log count read so far
     * and the last permission request answered.
     */
    private val seen = mutableMapOf<String, Any?>()

    @Test
    fun run() {
        // An exit prints a final report and a line, and since checkExit does not throw, the exit
        // then goes ahead.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                report()
                println("the app ended (exit $status)")
            }
        })
        try {
            // Starts without consent, so the first report shows the consent popup.
            page = Device.start(false)
            report()
            // Reads lines until standard input ends and skips blank ones; each line is echoed,
            // then split into a command and the rest.
            generateSequence(::readLine).filter { it.isNotBlank() }.forEach {
                println("> $it")
                execute(it.trim().split(" ", limit = 2))
                report()
            }
        } finally {
            System.setSecurityManager(null)
        }
    }

    private fun execute(words: List<String>) {
        val rest = words.getOrNull(1)
        when (words[0]) {
            "tap" -> tap(rest!!.split(" ", limit = 2))
            "fix" -> rest!!.split(" ").let { Device.fix(it[0].toDouble(), it[1].toDouble()) }
            "install" -> if (rest == "com.tencent.mm") Device.installWeChat() else Device.install(rest!!)
            "answer" -> forResult?.let {
                // Answers the pending request: an image pick gets the rest as a Uri, anything else
                // gets it as SCAN_RESULT. With nothing pending, the command does nothing.
                val data = if (it.action == Intent.ACTION_GET_CONTENT) Intent().setData(Uri.parse(rest))
                else Intent().putExtra("SCAN_RESULT", rest)
                shadowOf(page).receiveResult(it, Activity.RESULT_OK, data)
            }
            else -> page.findViewById<DWebView>(R.id.webView).call(words[0], rest, "reply${++calls}")
        }
    }

    private fun tap(words: List<String>) {
        // The id is looked up by resource name, e.g. "tap sbPrivacyPolicyAgree".
        val id = Device.app.resources.getIdentifier(words[0], "id", Device.app.packageName)
        val popup = shadowOf(Device.app).latestPopupWindow?.takeIf { it.isShowing }
        // The showing popup is searched first, then the document viewer, then the main page.
        val view = popup?.contentView?.findViewById(id) ?: front?.findViewById(id) ?: page.findViewById<View>(id)
        if (view == null) println("no view ${words[0]} is shown")
        else if (words.size > 1) Device.tapLink(view as TextView, words[1]) else view.performClick()
    }

    private fun report() {
        // Idled first, so that work posted to the main thread is done before anything is read.
        Device.idle()
        val web = Device.webView(page)
        changed("page loads", web.lastLoadedUrl)
        changed("page gets", web.lastEvaluatedJavascript)
        // Whether the popup is shown is judged by whether its agree button is in the page.
        changed("consent popup shown", page.findViewById<View>(R.id.sbPrivacyPolicyAgree) != null)
        changed("map chooser shown", shadowOf(Device.app).latestPopupWindow?.isShowing == true)
        changed("toasts", ShadowToast.shownToastCount(), ShadowToast.getTextOfLatestToast())
        changed("main page finishing", page.isFinishing)
        changed("WeChat asked", WeChatProvider.lastQuery)
        // Only logs added since the last report are scanned, and only errors and above are
        // printed.
        ShadowLog.getLogs().drop(seen.put("logs", ShadowLog.getLogs().size) as Int? ?: 0)
            .filter { it.type >= Log.ERROR }.forEach { println("error log ${it.tag}: ${it.msg}") }
        shadowOf(page).lastRequestedPermission?.let {
            // Compared by identity, so each new request is answered once; every requested
            // permission is granted.
            if (seen.put("permission", it) !== it) {
                println("asks for ${it.requestedPermissions.toList()}: the user allows")
                shadowOf(Device.app).grantPermissions(*it.requestedPermissions)
                page.onRequestPermissionsResult(it.requestCode, it.requestedPermissions,
                    IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
        }
        shadowOf(page).nextStartedActivityForResult?.let { forResult = it.intent }
        // Drains every started intent except the permission request and prints its action, data,
        // type, package, class and non-null extras.
        generateSequence { Device.started }.filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.forEach { intent ->
            val extras = intent.extras?.let { e -> e.keySet().filter { e.get(it) != null }.associateWith { e.get(it) } }
            println("started ${listOfNotNull(intent.action, intent.dataString, intent.type, intent.`package`,
                intent.component?.className, extras)}")
            if (intent.component?.className == WebViewActivity::class.java.name) {
                // The viewer is built so that its title and loaded URL can be printed, and it
                // becomes the target for later taps.
                val viewer = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
                println("document viewer shows \"${viewer.findViewById<TextView>(R.id.tv_title).text}\", loads " +
                    shadowOf(viewer.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
                front = viewer
            }
            if (intent.component?.packageName == "com.tencent.mm") {
                // Stands in for WeChat calling back after a share or launch, printing whether the
                // callback activity finishes.
                val callback = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
                println("WeChat calls back: WXEntryActivity finishing: ${callback.isFinishing}")
            }
        }
    }

    private fun changed(what: String, value: Any?, shown: Any? = value) {
        val known = what in seen
        // Prints when the value differs from the last one; an item seen for the first time is
        // printed unless it is false or 0. For example, "toasts" stays quiet at 0, then prints the
        // toast text once the count becomes 1.
        if (seen.put(what, value) != value && (known || value != false && value != 0)) println("$what: $shown")
    }
}
