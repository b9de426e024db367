/*
 * Shows the magic box rules as an H5 page loaded into a WebView from the base H5 URL plus a fixed
 * path. Both initUI and initDatas look the views up again through requireView, so each needs the
 * fragment's view to exist already. initUI makes the WebView background transparent.
 */
package com.torvevia.magicbox

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieNetClient

class MagicBoxRuleFragment : SoraFragment() {

    private lateinit var titleText: TextView
    private lateinit var bottomImage: ImageView
    private lateinit var ruleContent: WebView

    private fun initViews(view: View) {
        titleText = view.findViewById(R.id.magic_box_rule_title)
        bottomImage = view.findViewById(R.id.magic_box_bottom)
        ruleContent = view.findViewById(R.id.magic_box_rule_content)
    }

    override fun initDatas() {
        super.initDatas()
        initViews(requireView())
        val url = QieNetClient.BASE_H5_URL + "/promotion/2020/nextbox"
        ruleContent.loadUrl(url)
        // Reports the same URL to the Sensors Analytics JS bridge hook after the load has started.
        JSHookAop.loadUrl(ruleContent, url)
        ruleContent.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                    webView: WebView?,
                    sslErrorHandler: SslErrorHandler?,
                    sslError: SslError?
            ) {
                // Any SSL error cancels the load instead of proceeding, so the page stays
                // unloaded.
                sslErrorHandler?.cancel()
            }
        }

    }

    override fun initUI() {
        initViews(requireView())

        ruleContent.setBackgroundColor(0)
        // The background drawable is also set to alpha 0, so nothing from it shows behind the
        // page.
        ruleContent.background.alpha = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The SoraFragment overload inflates the given rule layout.
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_magic_box_rule)
    }

}
