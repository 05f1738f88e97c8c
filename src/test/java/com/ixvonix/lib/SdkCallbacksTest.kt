/*
 * Calls SdkCallbackAdapter, BundleDispatcher, MultiClickListener, MappingFunction, ProfileCallback
 * and BackendResponseValue the way the calling libraries would, checking each forwards to the
 * right library call or returns the right value. The int given to these adapters picks their
 * behaviour, so one class answers differently per number. The second test covers SdkHelpers and
 * the exceptions raised by bad input.
 */
package com.ixvonix.lib

import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.View
import androidx.credentials.provider.CreateEntry
import com.applovin.impl.l6
import com.applovin.impl.xe
import com.applovin.impl.xq
import com.applovin.impl.z6
import com.facebook.ProfileManager
import com.google.firebase.components.ComponentRegistrar
import com.singular.sdk.Singular
import com.smaato.sdk.video.vast.model.VastBeacon
import com.unity3d.services.ads.token.InMemoryTokenStorage
import io.bidmachine.AdProcessCallback
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.source.SampleQueue
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.bits.of
import io.ktor.utils.io.core.Buffer
import kotlin.reflect.typeOf
import kotlinx.serialization.modules.EmptySerializersModule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** H05: each SDK callback kind, called as its SDK would, reaches its stand-in or library. */
@RunWith(RobolectricTestRunner::class)
class SdkCallbacksTest {
    /**
     * One shared bundle; the assertSame checks show it is passed on as the same instance.
     */
    private val bundle = Bundle().apply { putString("id", "b1") }

    @Test
    fun eachCallbackKindReachesItsSdk() {
        // Returns the pair's parameter name, "id", not its value "7".
        assertEquals("id", SdkCallbackAdapter(6).apply(UrlQuerySanitizer().ParameterValuePair("id", "7")))
        // Parses the string to an Int; a non-number throws NumberFormatException, as checked at
        // the end.
        assertEquals(42, SdkCallbackAdapter(8).apply("42"))
        assertEquals("https://b.test", SdkCallbackAdapter(9).apply(VastBeacon("https://b.test")))
        // The token is stored in InMemoryTokenStorage and read back next.
        SdkCallbackAdapter(0).onReady("unity-token")
        assertEquals("unity-token", InMemoryTokenStorage.getNativeGeneratedToken())
        // Every call below appends at once, so the final order matches the call order.
        val calls = mutableListOf<String>()
        val process = object : AdProcessCallback {
            override fun processFinished() { calls += "finished" }
            override fun processFillAd() { calls += "fill" }
        }
        // Kind 13 calls processFinished and kind 14 calls processFillAd.
        SdkCallbackAdapter(13).execute(process)
        SdkCallbackAdapter(14).execute(process)
        // invoke calls the listener's onRenderedFirstFrame.
        SdkCallbackAdapter(0).invoke(object : Player.Listener { override fun onRenderedFirstFrame() { calls += "frame" } })
        // The dispatcher hands the event to its listener's onDrmKeysRemoved.
        SdkCallbackAdapter(26).accept(DrmSessionEventListener.EventDispatcher(object : DrmSessionEventListener { override fun onDrmKeysRemoved() { calls += "keys" } }))
        BundleDispatcher(0).accept(z6.a { calls += "notified" })
        assertEquals(listOf("finished", "fill", "frame", "keys", "notified"), calls)
        val sample = SampleQueue.c()
        // Accepting the sample queue releases it.
        SdkCallbackAdapter(0).accept(sample)
        assertTrue(sample.released)
        // Kind 17 builds a Format holding the same bundle instance.
        assertSame(bundle, (SdkCallbackAdapter(17).fromBundle(bundle) as Format).bundle)
        assertTrue(SdkCallbackAdapter(21).fromBundle(bundle) is DefaultTrackSelector.SelectionOverride)
        // Returns the components the registrar lists.
        assertEquals(listOf("c"), SdkCallbackAdapter(0).toComponents(ComponentRegistrar { listOf("c") }))
        // A failed result is logged under EnqueueManager as "enqueue error " plus the message, not
        // thrown.
        SdkCallbackAdapter(0).call(EnqueueResult(IllegalStateException("disk full")))
        assertTrue(ShadowLog.getLogsForTag("EnqueueManager").any { it.msg == "enqueue error disk full" })

        assertSame(bundle, (BundleDispatcher(2).a(bundle) as l6.d).bundle)
        assertTrue(BundleDispatcher(9).a(bundle) is xq)
        assertEquals(5L, (BundleDispatcher(0).a_5(5L) as xe).millis)
        val view = View(RuntimeEnvironment.getApplication())
        // Kind 0 leaves the view visible; kind 2 hides it with GONE.
        MultiClickListener(0).onClick(view)
        assertEquals(View.VISIBLE, view.visibility)
        MultiClickListener(2).onClick(view)
        assertEquals(View.GONE, view.visibility)
        val entry = CreateEntry()
        // Kind 0 returns the mapper's result for the request as is.
        assertSame(entry, MappingFunction(0) { _: Any? -> entry }.apply("request"))
        // The current profile takes its name and link from the JSON.
        ProfileCallback().onSuccess(JSONObject("""{"id":"42","name":"Ann","link":"https://fb.test/ann"}"""))
        assertEquals("Ann" to "https://fb.test/ann", ProfileManager.getInstance().currentProfile.name to ProfileManager.getInstance().currentProfile.linkUri.toString())
        assertEquals("BackendResponse{status=OK, nextRequestWaitMillis=5}", BackendResponseValue(StatusCodes.OK, 5).toString())
    }

    @Test
    fun sdkHelpersAndTheErrorPaths() {
        // The session keeps the id passed in.
        val session = SdkHelpers.createSession(RuntimeEnvironment.getApplication(), SessionConfig(), CustomUserEventBuilderService(), "s1", true, SessionState(), SessionData())
        assertEquals("s1", session.sessionId)
        // A Map type resolves to a serializer named after LinkedHashMap.
        assertEquals("kotlin.collections.LinkedHashMap", SdkHelpers.serializerForType(EmptySerializersModule(), typeOf<Map<String, List<Int>>>()).descriptor.serialName)
        Singular.init()
        // Only checks that logEvent runs without throwing after init.
        SdkHelpers.logEvent("level_done")
        val target = Buffer(Memory.of(ByteArray(8)))
        val source = Buffer(Memory.of(ByteArray(4))).apply { for (b in 1..4) writeByte(b.toByte()) }
        // Target holds 8 bytes, source holds 1..4; asking for 3 copies 3 and returns 3.
        assertEquals(3, SdkHelpers.appendBuffer(target, source, 3))
        // The target starts at 1, and the source's next unread byte is 4, so the 3 copied bytes
        // were consumed from it.
        assertEquals(1.toByte() to 4.toByte(), target.readByte() to source.readByte())

        // An int status of 0 is refused with a NullPointerException, unlike StatusCodes.OK above.
        assertThrows(NullPointerException::class.java) { BackendResponseValue(0, 5) }
        assertThrows(NumberFormatException::class.java) { SdkCallbackAdapter(8).apply("x") }
        // Kind 1 casts the mapper's result, and a CreateEntry fails that cast.
        assertThrows(ClassCastException::class.java) { MappingFunction(1) { _: Any? -> CreateEntry() }.apply("request") }
    }
}
