package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/** How a prepared VAST resource is drawn: an image by URL and size, or a web view by its ActiveRegistry key. */
sealed class RenderResult {
    data class Image(val url: String, val width: Int, val height: Int) : RenderResult()
    data class Handle(val key: Int) : RenderResult()
}

/** Something holding views or jobs that must be released. */
interface Destroyable {
    fun destroy()
}

/** A VAST resource ready to draw, and what releases it (null for a plain image). */
class PreparedVastResource(val renderResult: RenderResult, private val destroyable: Destroyable?) {
    fun destroy() {
        destroyable?.destroy()
    }
}

/** The web views of prepared VAST resources, by the key their RenderResult.Handle carries. */
object ActiveRegistry {
    val entries: MutableMap<Int, VastWebView> = mutableMapOf()
}

/** The render settings, passed to the web views that show an ad's resources. */
class RenderSettings

/** An event of a VAST resource, such as an error the web view can't recover from. */
data class VastEvent(val description: String)

object StringChecks {
    /** Markup or a URL worth loading: not null and not blank. */
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}

object WebViewHelper {
    /** A whole HTML page around the markup, unless it is one already. */
    fun createContent(markup: String): String =
        if (markup.trimStart().startsWith("<html", ignoreCase = true)) markup
        else "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"margin:0;padding:0\">$markup</body></html>"

    fun loadContent(webView: VastWebView?, content: String) {
        webView?.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
    }
}

/** The web view that shows a VAST resource. */
open class VastWebView(context: Context) : WebView(context)

/**
 * Shows a resource whose links are clickthroughs: opening a link emits clickthroughEvent, and a
 * failed page load sets unrecoverableError.
 */
class ClickthroughWebView(context: Context, config: AdConfig, settings: RenderSettings) : VastWebView(context) {
    private val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val clickthroughEvent: Flow<Unit> = clicks.asSharedFlow()
    private val error = MutableStateFlow<VastEvent?>(null)
    val unrecoverableError: StateFlow<VastEvent?> = error

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                clicks.tryEmit(Unit)
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
                if (request.isForMainFrame) error.value = VastEvent("load error: ${e.description}")
            }
        }
    }
}

/**
 * Shows MRAID markup in an Activity. The creative calls out through mraid: URLs: mraid://expand and
 * mraid://close reach onExpand and onClose, any other link is a clickthrough.
 */
class MraidWebView(
    private val activity: Activity,
    private val html: String,
    private val onExpand: () -> Unit,
    private val onClose: () -> Unit,
    private val onClickthrough: () -> Unit,
    private val onEvent: (VastEvent) -> Unit,
    private val settings: RenderSettings,
    private val baseUrl: String?
) {
    private var webView: VastWebView? = null

    /** Makes the web view and loads the markup into it; returns the view. */
    fun load(): Any? {
        val view = VastWebView(activity)
        view.settings.javaScriptEnabled = true
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                when (request.url.toString()) {
                    "mraid://expand" -> onExpand()
                    "mraid://close" -> onClose()
                    else -> onClickthrough()
                }
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
                if (request.isForMainFrame) onEvent(VastEvent("load error: ${e.description}"))
            }
        }
        view.loadDataWithBaseURL(baseUrl, WebViewHelper.createContent(html), "text/html", "UTF-8", null)
        webView = view
        return view
    }

    fun destroy() {
        webView?.destroy()
        webView = null
    }
}

/**
 * The privacy icon of an ad: its resource and, once PrivacyIconLoader has run, the prepared resource.
 */
class PrivacyIconState(val vastResource: y?, val config: AdConfig, val settings: RenderSettings) {
    val preparedVastResource = MutableStateFlow<PreparedVastResource?>(null)

    fun destroy() {
        preparedVastResource.value?.destroy()
        preparedVastResource.value = null
    }
}
