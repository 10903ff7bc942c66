/*
 * Shows a web page inside the app. onCreate sets the lazily built binding as content and asks
 * WebViewUtils for a URL from the launching intent. It then either configures the web view and
 * loads the URL, or finishes the activity when no URL comes back. setToolbar titles the toolbar
 * from the TITLE extra or falls back to a logo, and onDestroy tears the web view down before the
 * activity is destroyed.
 */
package com.att.securefamilyplus.helpers.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import com.att.securefamilyplus.IdResources
import com.att.securefamilyplus.LayoutResources
import com.att.securefamilyplus.databinding.WebViewActivityBinding
import com.dallenia.safepath.family.core.DrawableIds
import com.dallenia.safepath.family.core.debug.billing.isUsable
import com.dallenia.safepath.family.core.geofence.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@SuppressLint("SetJavaScriptEnabled")
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    /**
     * Filled by Hilt injection inside super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var webViewUtils: WebViewUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Captured because inside the apply block below, this refers to the WebView.
        val activity = this
        webViewUtils
            .extractUrl(this, intent)
            ?.also { url ->
                binding.webView.apply {
                    // Clears cached content, back history and find-in-page highlights so nothing
                    // from an earlier page carries over.
                    clearCache(true)
                    clearHistory()
                    clearMatches()
                    settings.apply {
                        // Form data is not saved and zoom is off, while DOM storage and JavaScript
                        // are on; the lint suppression on the class covers the JavaScript setting.
                        setSaveFormData(false)
                        setSupportZoom(false)
                        domStorageEnabled = true
                        javaScriptEnabled = true
                    }

                    webViewClient = WebViewHostClient(activity, 0)

                    // A URL that fails isUsable leaves the activity open with an empty web view,
                    // unlike a null URL, which finishes it.
                    if (url.isUsable()) {
                        loadUrl(url)
                    }
                }
            }
            ?: finish()
    }

    override fun onDestroy() {
        // Because binding is lazy, reading it here builds it if onCreate never did.
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun setToolbar() {
        intent.getStringExtra(TITLE)?.also {
            val toolbar = com.afollestad.materialdialogs.utils.a.f0(this)
            toolbar.title = it
            toolbar.showMenu = true
            toolbar.show()
        } ?: run {
            // With no TITLE extra, the toolbar gets the logo drawable instead of a title; a null
            // toolbar context leaves the image null.
            val toolbar = com.afollestad.materialdialogs.utils.a.f0(this)
            val toolbarContext = toolbar.context
            toolbar.image = if (toolbarContext != null) {
                AppUtils.getDrawable(toolbarContext, DrawableIds.ic_logo_w_toolbar)
            } else {
                null
            }
            toolbar.showMenu = true
            toolbar.show()
        }
    }

    companion object {
        /**
         * Intent extra key that setToolbar reads for the title.
         */
        const val TITLE = "TITLE"
    }

    /**
     * Inflated on first access with no parent; throws a NullPointerException naming web_view if
     * the lookup returns null.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(LayoutResources.activity_web_view, null, false)
        val webViewId = IdResources.web_view
        val webView = com.afollestad.materialdialogs.utils.a.x(view, webViewId) as WebView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(webViewId)
            )
        WebViewActivityBinding(view as LinearLayout, webView)
    }
}
