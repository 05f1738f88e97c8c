/*
 * Uses an activity to check three render paths: a privacy icon's static image resource is prepared
 * into an image render result, an HTML resource becomes a registered web view that destroy
 * removes, and the banner reports displaying only after load. A one-step countdown fed to
 * CompanionActionFlow gives Countdown(1) then Available.
 */
package com.ixvonix.lib

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StaticBannerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** H02: VAST resources prepared for drawing, the banner's display state, the companion countdown. */
@RunWith(RobolectricTestRunner::class)
class VastRenderTest {
    @Test
    fun resourcesArePreparedAndStatesFollow() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val icon = PrivacyIconState(y.c(y.Static(i.Image, "https://i.test/p.png")), AdConfig, RenderSettings())
        // Constructing the loader prepares the icon's resource; the result carries 20 as width and
        // 0 as height.
        PrivacyIconLoader(icon, activity, 20, null)
        assertEquals(RenderResult.Image("https://i.test/p.png", 20, 0), icon.preparedVastResource.value!!.renderResult)

        // Prepared at 300 by 250 with two empty callbacks.
        val html = prepareVastResource(y.a(y.Text("<p>ad</p>")), activity, AdConfig, RenderSettings(), 300, 250, {}, {})!!
        val key = (html.renderResult as RenderResult.Handle).key
        // The handle's key finds the created web view in ActiveRegistry.
        assertTrue(ActiveRegistry.entries[key] is VastWebView)
        html.destroy()
        // destroy removes the registry entry.
        assertFalse(key in ActiveRegistry.entries)

        val banner = StaticBannerImpl()
        banner.show()
        // show before load leaves the banner not displaying.
        assertFalse(banner.isAdDisplaying.first())
        banner.load()
        assertTrue(banner.isAdDisplaying.first())

        // The countdown of 1 yields Countdown(1) then Available and completes, so toList returns.
        assertEquals(listOf(GoNextAction.State.Countdown(1), GoNextAction.State.Available), CompanionActionFlow(CountdownFlow(1)).toList())
    }
}
