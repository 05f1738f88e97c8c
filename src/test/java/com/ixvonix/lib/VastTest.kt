/*
 * Checks VAST parsing and inline ad loading end to end. parseVast turns an XML string into a model
 * whose ads are handed one at a time to VastAdLoaderImpl.loadInLine. Each call also gets a fresh
 * InlineState that collects errors, a bitrate target and an AdLoadScope over a ResourceLoader
 * rooted in a temp directory. Media files are real files in that directory, addressed by file
 * URIs, so loading reads them from disk without any network.
 */
package com.ixvonix.lib

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H01: a VAST document read, and its InLine ad loaded for rendering. */
@RunWith(RobolectricTestRunner::class)
class VastTest {
    /**
     * Each test instance gets its own temp directory, so media written for one test never
     * satisfies another test's lookup.
     */
    private val dir = Files.createTempDirectory("vast").toFile()
    /**
     * Writes a file named and filled with the given text and returns its file URI. The test can
     * then check that the loaded content equals the name: media("low") holds "low".
     */
    private fun media(text: String) = File(dir, text).apply { writeText(text) }.toURI().toString()
    /**
     * A new scope over the same directory on each call, so no load state carries over between
     * calls.
     */
    private fun loader() = AdLoadScope(ResourceLoader(dir))

    @Test
    fun vastIsReadAndItsInLineAdLoaded() = runBlocking {
        val low = media("low")
        val vast = parseVast("""<VAST version="4.0"><Error>https://t.test/e</Error>
            <Ad id="ad1" sequence="x"><InLine><Creatives><Creative><Linear skipoffset="00:00:05">
              <Duration>00:00:15</Duration>
              <TrackingEvents><Tracking event="start">https://t.test/start</Tracking></TrackingEvents>
              <VideoClicks><ClickThrough>https://shop.test</ClickThrough></VideoClicks>
              <MediaFiles><MediaFile bitrate="500">$low</MediaFile><MediaFile bitrate="2000">${media("high")}</MediaFile></MediaFiles>
              <Icons><Icon width="20" height="10"><StaticResource creativeType="image/png">https://i.test/p.png</StaticResource></Icon></Icons>
            </Linear></Creative></Creatives></InLine></Ad>
            <Ad id="ad2"><Wrapper><VASTAdTagURI>https://w.test/vast</VASTAdTagURI></Wrapper></Ad></VAST>""")
        assertEquals("4.0", vast.version)
        assertEquals("https://t.test/e", vast.error)
        // The test expects the non-numeric sequence "x" to come out as 999 and a missing sequence
        // to come out as null.
        assertEquals(listOf("ad1" to 999, "ad2" to null), vast.ads.map { it.id to it.sequence })
        assertEquals("https://w.test/vast", (vast.ads[1].content as b.b_2).adTagUri)

        // With a target of 1000.0 and files at bitrates 500 and 2000, the assertions below expect
        // the 500 file to be picked and read locally.
        val result = VastAdLoaderImpl().loadInLine(vast.ads[0], VastAdLoaderImpl.InlineState(), 1000.0, loader(), true)!!
        val linear = result.linear
        // skipoffset 00:00:05 is expected as 5000 milliseconds.
        assertEquals(r.Time(5000), linear.skipOffset)
        assertEquals(low to 500, linear.networkMediaResource to linear.localMediaResourceBitrate)
        assertEquals("low", linear.localMediaResource.readText())
        assertEquals("https://shop.test", linear.clickThroughUrl)
        assertEquals(LinearTracking(mapOf("start" to listOf("https://t.test/start"))), linear.tracking)
        assertEquals(20 to 10, linear.icon!!.width to linear.icon!!.height)
        // At position 5000 in a Duration of 00:00:15, the playback state carries 5000 and 15000,
        // both in milliseconds.
        assertEquals(PlaybackState.PlaybackPosition(5000, 15000), result.playbackState(5000))
    }

    @Test
    fun emptyWrappersAreDroppedAndMissingMediaReported() = runBlocking {
        // There are two Error elements, and the later one is kept. The Wrapper without a
        // VASTAdTagURI is expected to be dropped from ads.
        val vast = parseVast("""<VAST version="3.0"><Error>e1</Error><Error>e2</Error><Ad id="w"><Wrapper/></Ad>
            <Ad id="i"><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile>file:///missing.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>""")
        assertEquals("e2", vast.error)
        assertEquals(listOf("i"), vast.ads.map { it.id })
        val state = VastAdLoaderImpl.InlineState()
        assertNull(VastAdLoaderImpl().loadInLine(vast.ads[0], state, 0.0, loader(), true))
        assertEquals(listOf("media file not loaded: file:///missing.mp4"), state.errors)
    }
}
