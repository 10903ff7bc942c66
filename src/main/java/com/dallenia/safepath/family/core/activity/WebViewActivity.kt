/*
 * Shows a URL in an embedded WebView, with progress and error dialogs driven by the page-load
 * callbacks. onCreate asks webViewUtils for the URL from the launch intent and finishes the
 * activity at once when none comes back. Otherwise it clears earlier WebView state, sets up
 * settings and the client, and loads the URL. onDestroy tears the WebView down before the base
 * class does, and the toolbar shows the TITLE extra when present or the logo when it is not.
 */
package com.dallenia.safepath.family.core.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.databinding.ActivityWebViewBinding
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import com.dallenia.safepath.family.core.util.UrlUtils
import com.dallenia.safepath.family.core.util.WebViewUtils
import timber.log.Timber
import javax.inject.Inject

class WebViewActivity : BaseActivity() {
    @Inject
    lateinit var webViewUtils: WebViewUtils

    /**
     * The binding is inflated lazily, on first use by setContentView in onCreate, and the same
     * instance is read again in onDestroy.
     */
    private val binding by lazy {
        ActivityWebViewBinding.inflate(layoutInflater)
    }
    
    @SuppressLint
    override fun onCreate(savedInstanceState: Bundle?) {
        // webViewUtils is injected here, before getUrl reads it below.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The let block ends in an if with no else, so it yields Unit whenever a URL exists. The
        // comparison with null is therefore true only when getUrl returns null.
        if (webViewUtils.getUrl(intent, this)?.let {
                with(binding) {
                    // clearCache(true) removes disk cache files as well as the memory cache,
                    // before anything is loaded.
                    webView.clearCache(true)
                    webView.clearHistory()
                    webView.clearMatches()

                    with(webView.settings) {
                        // Form data is not saved and zoom is off. DOM storage and JavaScript are
                        // turned on for the loaded page.
                        saveFormData = false
                        setSupportZoom(false)
                        domStorageEnabled = true
                        javaScriptEnabled = true
                    }
                    webView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String?) {
                            Timber.d("onPageFinished")
                            // The dialog is hidden here on every page finish, even when the
                            // spinner extra was never set.
                            showProgressDialog(false)
                        }

                        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                            Timber.d("onPageStarted %s", url)
                            // The spinner is shown only when the launching intent set
                            // EXTRA_SHOW_SPINNER to true. A missing extra counts as false.
                            if (intent.getBooleanExtra("EXTRA_SHOW_SPINNER", false)) {
                                showProgressDialog(true, ProgressDialogCallback(this@WebViewActivity))
                            }
                        }

                        override fun onReceivedError(
                            view: WebView,
                            errorCode: Int,
                            description: String?,
                            failingUrl: String?
                        ) {
                            Timber.d("[WebViewActivity] onReceivedError %s %s %s", errorCode, description, failingUrl)
                            // Every error code reported here is shown as the same NO_CONNECTION
                            // dialog.
                            showErrorDialog(ErrorType.NO_CONNECTION)
                        }

                        override fun onReceivedSslError(
                            view: WebView,
                            handler: SslErrorHandler?,
                            error: SslError
                        ) {
                            Timber.d("onReceivedSslError")
                            // Cancelling the handler stops the load, so a page with a certificate
                            // error is never shown. The handler can be null, hence the safe call.
                            handler?.cancel()
                            showErrorDialog(ErrorType.NO_CONNECTION)
                        }
                    }
                    if (UrlUtils.isValidUrl(it)) {
                        webView.loadUrl(it)
                    }
                }
            } == null) {
            finish()
        }
    }

    override fun onDestroy() {
        with(binding) {
            // Child views are removed and the WebView is destroyed before super.onDestroy runs.
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun setToolbar() {
        // Both toolbar variants keep the back-as-up arrow. Only the title-or-logo choice depends
        // on the TITLE extra.
        intent.getStringExtra(TITLE)?.let {
            ToolbarBuilder(this).apply {
                mTitle = it
                mBackAsUp = true
            }.build()
        } ?: run {
            ToolbarBuilder(this).apply {
                showLogo = true
                mBackAsUp = true
            }.build()
        }
    }

    companion object {
        /**
         * The intent extra key that setToolbar reads for the toolbar title.
         */
        const val TITLE = "TITLE"
    }
}
