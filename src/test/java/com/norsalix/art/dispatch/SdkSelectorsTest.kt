/*
 * Runs DispatchRunnable with a selector number, a target and an argument, as the SDKs would post
 * it, and checks that the value reached the object meant to receive it. Each line builds the
 * receiving object, runs one selector and reads back the field it should have set. It uses
 * assertSame where the very instance must arrive and assertEquals where an equal value is enough.
 * The first test covers selectors 0 to 11 and the second covers 18 to 29, where the receivers are
 * Smaato callbacks, Fetch download listeners and notification managers, and Unity bidding and show
 * objects.
 */
package com.norsalix.art.dispatch

import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.*
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.DownloadListFunc
import com.ixvonix.lib.DownloadNotificationManager
import com.ixvonix.lib.FetchNotificationDispatcher
import com.maticoo.sdk.utils.event.Event
import com.maticoo.sdk.utils.event.EventReportManager
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.my.target.*
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.tonyodev.fetch2.Download
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicBoolean

/** H05: DispatchRunnable's SDK selectors, run as their SDKs post them, reach the stand-ins with their values. */
@RunWith(RobolectricTestRunner::class)
class SdkSelectorsTest {
    /**
     * Builds the runnable and runs it at once on the test thread, so every assertion after a call
     * already sees that call's effect.
     */
    private fun run(selector: Int, target: Any, arg: Any) = DispatchRunnable(selector, target, arg).run()

    @Test
    fun inMobiMaticooMobileFuseAndMyTargetSelectors() {
        val context = RuntimeEnvironment.getApplication()
        val info = AdMetaInfo()
        // For selectors 0, 6, 9 and 10 the context is the target and the new object is the
        // argument, yet the check is that the object's context field now holds that context.
        assertSame(context, N0().also { run(0, context, it) }.context)
        gc().let { v -> assertSame(v, W6().also { run(1, it, v) }.received) }
        ka().let { v -> assertSame(v, ha().also { run(2, it, v) }.received) }
        // Selector 3 gets no receiving instance, and the code 7 is read back from l3.lastCode
        // instead.
        run(3, context, 7)
        assertEquals(7, l3.lastCode)
        assertSame(info, l5().also { run(4, it, info) }.info)
        assertSame(info, v1().also { run(5, it, info) }.info)
        assertSame(context, w0().also { run(6, context, it) }.context)
        Event().let { e -> assertSame(e, EventReportManager().also { run(7, it, e) }.lastEvent) }
        MobileFuseOmniAd.Position().let { p -> assertSame(p, MobileFuseOmniAd().also { run(8, it, p) }.position) }
        assertSame(context, f2().also { run(9, context, it) }.context)
        assertSame(context, s5().also { run(10, context, it) }.context)
        assertEquals("slot", x5.d().also { run(11, it, "slot") }.value)
    }

    @Test
    fun smaatoFetchAndUnitySelectors() {
        val seen = mutableListOf<Any?>()
        val banner = BannerView()
        // All three callbacks append to one list, so the final check also fixes their order: the
        // banner from selector 18, then the runnable's entry from 19, then the error from 20.
        run(18, Consumer<Any?> { seen += it }, banner)
        run(19, AppBackgroundAwareHandler(), Runnable { seen += "ran" })
        val error = IllegalStateException("no fill")
        run(20, Consumer<Any?> { seen += it }, error)
        assertEquals(listOf(banner, "ran", error), seen)
        assertEquals(listOf("ad"), SmaatoSdkRepository().also { run(21, it, listOf("ad")) }.loaded)
        val done = AtomicBoolean()
        // Selector 22 is handed an empty runnable and the flag, and the test passes only if the
        // flag ends up set.
        run(22, Runnable {}, done)
        assertTrue(done.get())
        assertEquals("blur", AdQualityViolationReporter().also { run(23, it, "blur") }.lastReport)
        assertEquals("404", VastErrorTracker().also { run(24, it, "404") }.lastError)
        val download = object : Download {}
        // The listener adds the whole list as a single element of seen, which the last check reads
        // back with seen.last().
        run(25, DownloadListFunc { seen.add(it) }, listOf(download))
        val calls = mutableListOf<String>()
        val dispatcher = FetchNotificationDispatcher()
        // Two managers are registered in order. Each logs its name on cancel and on update, and
        // postUpdate returns true only for the same download instance.
        for (name in listOf("first", "second")) dispatcher.managers += object : DownloadNotificationManager {
            override fun cancelNotifications() { calls += "cancel $name" }
            override fun postUpdate(d: Download) = (d === download).also { calls += "update $name" }
        }
        run(26, dispatcher, dispatcher.managers[0])
        run(27, dispatcher, download)
        // Only the first manager may appear: selector 26 names it as the argument, and after
        // selector 27 the expected list holds no entry for the second manager.
        assertEquals(listOf("cancel first", "update first"), calls)
        assertEquals(listOf(download), seen.last())
        BiddingSignals().let { s -> assertSame(s, BiddingBaseManager().also { run(28, it, s) }.signals) }
        UnityAds.UnityAdsShowCompletionState().let { c -> assertSame(c, ShowOperationState().also { run(29, it, c) }.completion) }
    }
}
