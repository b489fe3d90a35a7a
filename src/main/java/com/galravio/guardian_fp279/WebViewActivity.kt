/*
 * Reads the "title" and "url" extras once in onCreate; JavaScript is enabled, and a plain
 * WebViewClient keeps link navigation inside this WebView instead of handing it to a browser. With
 * no url extra, nothing loads.
 */
package com.galravio.guardian_fp279

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

/**
 * Shows a document: the "title" extra above the page at the "url" extra.
 */
class WebViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
