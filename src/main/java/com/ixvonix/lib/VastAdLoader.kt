package com.ixvonix.lib

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y
import java.io.File
import java.net.URL
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads an InLine ad for rendering (see VastAdLoaderImpl.tryLoadInLineRenderAd). Null for a
 * Wrapper, or when no creative loads; state then tells why.
 */
suspend fun VastAdLoaderImpl.loadInLine(
    ad: a,
    state: VastAdLoaderImpl.InlineState,
    maxBitrate: Double,
    loadScope: AdLoadScope,
    allowSkip: Boolean
): RenderAdResult? {
    val inLine = (ad.content as? b.a)?.inLine ?: return null
    return suspendCoroutineUninterceptedOrReturn { completion ->
        VastAdLoaderImpl.tryLoadInLineRenderAd(this, inLine, state, maxBitrate, loadScope, allowSkip, ad.id, completion)
    }
}

/** What an ad load works with: the loader of its media files. */
class AdLoadScope(val resourceLoader: ResourceLoader)

/**
 * Fetches an ad's media files into cacheDir, one file per URL. Null when a file can't be fetched.
 */
class ResourceLoader(private val cacheDir: File) {
    suspend fun load(url: String): File? = withContext(Dispatchers.IO) {
        try {
            val file = File(cacheDir, "media_" + Integer.toHexString(url.hashCode()))
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * An ad ready to render: its linear creative with the media file on disk, and its duration when
 * the VAST gives one.
 */
class RenderAdResult(val linear: VastLinear, val durationMillis: Long?) {
    /** Where playback stands at positionMillis: nothing before it starts, the position alone while the duration is unknown. */
    fun playbackState(positionMillis: Long?): PlaybackState = when {
        positionMillis == null -> PlaybackState.EmptyState.instance
        durationMillis == null -> PlaybackState.PositionOnly(positionMillis)
        else -> PlaybackState.PlaybackPosition(positionMillis, durationMillis)
    }
}

/** The tracking URLs of a linear creative, by event name ("start", "complete", ...). */
data class LinearTracking(val events: Map<String, List<String>>)

/** A linear creative's icon (such as the privacy icon): its resource and size. */
data class IconResource(val resource: y, val width: Int?, val height: Int?)

/** Kept in the InLine loader's state; the loader fires no tracking URLs itself. */
class VastTracker

/** Kept in the InLine loader's state; the loader loads no companion ads. */
class CompanionAdState
