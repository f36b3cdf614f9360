/*
 * Builds HTML from the article and the related-articles label, then loads it with the article's
 * URL as base. bind also installs a client that intercepts navigation requests and reports page
 * start and finish through onShowLoading. Each call to bind replaces the previous client and its
 * callbacks.
 */
package com.melvinia.beacon.internal.presentation.ui.article

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.article.ArticleHtmlBuilder
import app.beacon.support.BeaconLabels
import app.di.BeaconKoinComponent
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import org.koin.core.component.inject

/**
 * Shows an article's HTML; links are handed to onLinkClicked instead of being opened here.
 */
class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), BeaconKoinComponent {

    private val htmlBuilder = ArticleHtmlBuilder()
    /**
     * Resolved from Koin on first use; only its related-articles heading is read here.
     */
    private val labels: BeaconLabels by inject()

    @SuppressLint("SetJavaScriptEnabled")
    fun bind(
        articleBody: ArticleDetailsApi,
        onLinkClicked: (String) -> Unit,
        onShowLoading: (Boolean) -> Unit
    ) {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onLinkClicked(request.url.toString())
                // Returning true tells the WebView to skip the URL itself, so the article stays on
                // screen.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = onShowLoading(true)

            override fun onPageFinished(view: WebView?, url: String?) = onShowLoading(false)
        }
        // An empty article URL gives a null base URL rather than an empty one.
        loadDataWithBaseURL(
            articleBody.url.ifEmpty { null },
            htmlBuilder.buildHtml(articleBody, labels.relatedArticles),
            "text/html",
            "utf-8",
            null
        )
    }
}
