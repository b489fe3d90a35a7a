/*
 * Tests the calls that hand the user off to another app or screen: the map chooser, WeChat sharing
 * and mini-programs, the Baidu panorama in the document viewer, the QR scanner round trip and the
 * WeChat callback activity. Each test starts the main page with consent stored and drives it
 * through Device.call, as the page would. Results are read from the next started intent, the
 * latest toast, the popup shadow or the query that the WeChatProvider recorded.
 */
package com.galravio.guardian_fp279

import android.app.Activity
import android.content.Intent
import android.view.View
import com.galravio.guardian_fp279.Device.call
import com.galravio.guardian_fp279.Device.start
import com.galravio.guardian_fp279.Device.started
import com.galravio.guardian_fp279.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HandOffTest {
    @Test
    fun mapChooserNavigatesInInstalledAppsAndToastsMissingOnes() {
        val page = start(true)
        // ToMapGps is called for every choice because each button press dismisses the popup;
        // started is the next started intent, or null when nothing was launched.
        fun choose(button: Int): Intent? {
            call(page, "ToMapGps", """{"lat":39.915,"lng":116.404,"address":"天安门"}""")
            val popup = shadowOf(Device.app).latestPopupWindow
            assertTrue(popup.isShowing)
            popup.contentView.findViewById<View>(button).performClick()
            assertFalse(popup.isShowing)
            return started
        }
        // Cancel launches nothing, and Amap launches nothing while it is not installed, leaving
        // the no_gaode_map toast instead.
        assertNull(choose(R.id.icon_btn_cancel))
        assertNull(choose(R.id.icon_btn_amap))
        assertEquals(Device.app.getString(R.string.no_gaode_map), ShadowToast.getTextOfLatestToast())

        listOf("com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map").forEach { Device.install(it) }
        // Baidu takes the page's bd09ll; Amap and Tencent take it as gcj02 (39.90865.., 116.39762..).
        val amap = choose(R.id.icon_btn_amap)!!
        assertEquals("com.autonavi.minimap", amap.`package`)
        assertTrue(amap.dataString!!.contains("dlat=39.90865") && amap.dataString!!.contains("dlon=116.39762"))
        val baidu = choose(R.id.icon_btn_baidu)!!.dataString!!
        // The name follows the coordinates after a "|", and the coordinate type stays bd09ll.
        assertTrue(baidu.contains("latlng:39.915,116.404|") && baidu.contains("coord_type=bd09ll"))
        val tencent = choose(R.id.icon_btn_tencent)!!
        assertEquals("com.tencent.map", tencent.`package`)
        assertTrue(tencent.dataString!!.contains("tocoord=39.90865"))
    }

    @Test
    fun openAppletAsksWeChatToLaunchTheMiniProgram() {
        // The SDK only sends to a WeChat whose signature it accepts, and the fake provider records
        // what it was asked.
        Device.installWeChat()
        call(start(true), "openApplet", """{"appId":"wx123","appletId":"gh_abc","path":"pages/index","miniprogramType":2}""")
        // The first five query fields are the method name, then the appId, appletId and path, with
        // the mini-program type as the string "2".
        assertEquals(listOf("launchWXMiniprogram", "wx123", "gh_abc", "pages/index", "2"), WeChatProvider.lastQuery!!.take(5))
    }

    @Test
    fun doShareSendsThePageToAChatOrMomentsAndDropsUntitledShares() {
        Device.installWeChat()
        val page = start(true)
        fun share(title: String, type: String): Intent? {
            call(page, "doShare", """{"title":"$title","desc":"D","url":"https://example.com/s","type":"$type"}""")
            return started
        }
        // Type "0" goes to a chat (WXSceneSession) and "1" to Moments (WXSceneTimeline).
        val chat = share("T", "0")!!
        assertEquals("com.tencent.mm", chat.component?.packageName)
        assertEquals("https://example.com/s", chat.getStringExtra("_wxwebpageobject_webpageUrl"))
        assertEquals("T", chat.getStringExtra("_wxobject_title"))
        assertEquals("D", chat.getStringExtra("_wxobject_description"))
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share("T", "1")!!.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        // With an empty title, no WeChat activity is started.
        assertNull(share("", "1"))
    }

    @Test
    fun openBaiduPanoShowsThePanoramaTitledWithTheAddress() {
        call(start(true), "openBaiduPano", """{"lat":39.915,"lng":116.404,"address":"天安门"}""")
        val pano = started
        assertEquals(WebViewActivity::class.java.name, pano.component?.className)
        // The location appears as lng,lat, and the address becomes the viewer title.
        assertEquals("https://api.map.baidu.com/panorama/v2?ak=YOUR_BAIDU_AK&location=116.404,39.915&coordtype=bd09ll",
            pano.getStringExtra("url"))
        assertEquals("天安门", pano.getStringExtra("title"))
    }

    @Test
    fun doScanQrRepliesTheScannedText() {
        val page = start(true)
        call(page, "doScanQr", null)
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        // receiveResult routes the answer through onActivityResult under the scan request code,
        // and the stored handler replies with the text as a quoted string.
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "QR-42"))
        assertEquals("reply(\"QR-42\")", Device.reply(page))
    }

    @Test
    fun weChatCallbackHandsOnAndFinishes() {
        // WXEntryActivity, started with an empty intent, is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get().isFinishing)
    }
}
