/*
 * Turns a VAST resource into something renderable. A static image becomes an image result with no
 * web view. Otherwise a web view is built, stored in ActiveRegistry under its hash code, and
 * returned as a handle together with a Destroyable. If the resource yields valid HTML, the HTML
 * goes to an MraidWebView. If not, a ClickthroughWebView loads wrapped markup, and Main-thread
 * coroutines forward its clickthroughs and its first unrecoverable error. destroy() removes the
 * registry entry, destroys whichever view was made and cancels the observer scope. The function
 * returns null if no view was registered.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun prepareVastResource(
    vastResource: y,
    context: Context,
    config: AdConfig,
    settings: RenderSettings,
    width: Int,
    height: Int,
    onClickthrough: () -> Unit,
    onEvent: (VastEvent) -> Unit
): PreparedVastResource? {
    // Static images are returned as is, without a web view
    if (vastResource is y.c && vastResource.a().a() == i.Image) {
        return PreparedVastResource(
            renderResult = RenderResult.Image(
                vastResource.a().b(), width, height
            ), destroyable = null
        )
    }

    // Runs on Dispatchers.Default, and a null result picks the ClickthroughWebView path below. For
    // JS the second accessor is checked rather than the first.
    val html = withContext(Dispatchers.Default) {
        when (vastResource) {
            is y.a -> vastResource.a().a().takeIf { StringChecks.isValid(it) }
            is y.b -> vastResource.a().a().takeIf { StringChecks.isValid(it) }
            is y.c -> when (vastResource.a().a()) {
                i.JS -> vastResource.a().b().takeIf { StringChecks.isValid(it) }

                // Images have already returned above, so this branch only keeps the when
                // exhaustive.
                i.Image -> null
            }
        }
    }


    // These variables are captured by the Destroyable below, which releases whatever they hold.
    var active: VastWebView? = null

    var mraidWebViewRef: MraidWebView? = null
    var clickthroughWebViewRef: VastWebView? = null
    var eventObserverJobRef: CoroutineScope? = null

    if (html == null) {
        val appContext = context.applicationContext
        val clickthroughWebView = ClickthroughWebView(appContext, config, settings)
        clickthroughWebViewRef = clickthroughWebView
        // The Destroyable owns this scope, so cancelling it stops both collectors.
        val eventObserverJob = CoroutineScope(Dispatchers.Main)
        eventObserverJobRef = eventObserverJob
        clickthroughWebView.clickthroughEvent.onEach {
            onClickthrough()
        }.launchIn(eventObserverJob)
        eventObserverJob.launch {
            // firstOrNull suspends until a non-null error arrives, reports that one error, and
            // then the coroutine ends.
            val state = clickthroughWebView.unrecoverableError.firstOrNull { it != null }
            if (state != null) {
                onEvent(state)
            }
        }
        val content = when (vastResource) {
            is y.c -> when (vastResource.a().a()) {
                i.Image -> "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"${vastResource.a().b()}\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"
                i.JS -> "<script src=\"${vastResource.a().b()}\"></script>"
            }

            is y.a -> vastResource.a().a()
            is y.b -> "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=\"$width\" height=\"$height\" src=\"${vastResource.a().a()}\"></iframe>"
        }
        active = clickthroughWebView
        // A load failure is only logged, so the view is still registered and returned.
        try {
            WebViewHelper.loadContent(active, WebViewHelper.createContent(content))
        } catch (e: Exception) {
            MolocoLogger.error("BaseWebView", e.toString(), e)
        }

    } else {
        // The Activity cast throws if the context is not an Activity.
        active = MraidWebView(
            context as Activity,
            html,
            PreparedVastResourceNoOpAction,
            PreparedVastResourceNoOpCallback,
            onClickthrough,
            onEvent,
            settings,
            null
        ).also {
            mraidWebViewRef = it
        }.load() as? VastWebView
    }
    var key: Int? = null
    if (active != null) {
        // The hash code is the registry key, e.g. a view with hash 12345 is stored at
        // entries[12345] and returned as Handle(12345).
        val hashCode = active.hashCode()
        key = hashCode
        ActiveRegistry.entries[hashCode] = active
    }

    val destroyable = object : Destroyable {
        override fun destroy() {
            if (key != null) {
                ActiveRegistry.entries.remove(key)
            }
            // Setting each reference to null after use makes a second destroy() call do nothing
            // more.
            mraidWebViewRef?.destroy()
            mraidWebViewRef = null

            clickthroughWebViewRef?.destroy()
            clickthroughWebViewRef = null

            eventObserverJobRef?.cancel()
            eventObserverJobRef = null
        }
    }

    return if (key != null) {
        PreparedVastResource(RenderResult.Handle(key), destroyable)
    } else null
}
