// Stands in for Chartboost's EmbeddedBrowserActivity (Chartboost SDK, not served): shows the page of the
// intent's KEY_INTENT_URL in a web view.
package com.chartboost.sdk.internal.clickthrough

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class EmbeddedBrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("KEY_INTENT_URL")?.let { webView.loadUrl(it) } ?: finish()
    }
}
