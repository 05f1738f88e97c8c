package com.ixvonix.lib

import android.util.Xml
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.o
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y
import java.io.StringReader
import kotlinx.coroutines.coroutineScope
import org.xmlpull.v1.XmlPullParser

/**
 * A VAST document as read: its version, its top-level <Error> URL and its ads in document order.
 */
class VastDocument(val version: String?, val error: String?, val ads: List<a>)

/**
 * Reads a VAST document from its XML.
 */
suspend fun parseVast(xml: String): VastDocument = coroutineScope {
    val parser = Xml.newPullParser().apply { setInput(StringReader(xml)) }
    val version = ValueHolder<String?>(null)
    val error = ValueHolder<String?>(null)
    val ads = mutableListOf<a>()
    with(VastTagIterator(parser, version, error, ads)) { iterate() }
    VastDocument(version.value, error.value, ads)
}

internal fun XmlPullParser.isBeforeStartTag() = eventType == XmlPullParser.START_DOCUMENT
internal fun XmlPullParser.isEndDocument() = eventType == XmlPullParser.END_DOCUMENT
internal fun XmlPullParser.isStartTag() = eventType == XmlPullParser.START_TAG
internal fun XmlPullParser.isEndTag() = eventType == XmlPullParser.END_TAG
internal fun XmlPullParser.isText() = eventType == XmlPullParser.TEXT
internal fun XmlPullParser.attributeValue(name: String): String? = getAttributeValue(null, name)

/**
 * Reads one <Ad>, leaving the parser on its end tag. Null when it holds neither an InLine nor a
 * usable Wrapper.
 */
internal suspend fun XmlPullParser.parseAd(): a? {
    val id = ValueHolder<String?>(null)
    val sequence = ValueHolder<Int?>(null)
    val content = ValueHolder<b?>(null)
    coroutineScope { with(AdTagIterator(this@parseAd, id, sequence, content)) { iterate() } }
    return content.value?.let { a(id.value, sequence.value, it) }
}

/** The URL of an <Error>. */
internal fun XmlPullParser.parseError(): String = nextText().trim()

/** The VASTAdTagURI of a <Wrapper>, or null when it has none. */
internal fun XmlPullParser.parseWrapper(): String? {
    var uri: String? = null
    children { if (it == "VASTAdTagURI") uri = nextText().trim().takeIf { text -> text.isNotEmpty() } }
    return uri
}

/** The linear creatives of an <InLine>, in document order. */
internal fun XmlPullParser.parseInLine(): o {
    val creatives = mutableListOf<g>()
    children { creativesTag ->
        if (creativesTag == "Creatives") children { creativeTag ->
            if (creativeTag == "Creative") children { if (it == "Linear") creatives.add(parseLinear()) }
        }
    }
    return o(creatives)
}

private fun XmlPullParser.parseLinear(): g {
    val skipOffset = attributeValue("skipoffset")?.let { parseOffset(it) }
    var duration: Long? = null
    val mediaFiles = mutableListOf<g.MediaFile>()
    var clickThrough: String? = null
    val tracking = linkedMapOf<String, MutableList<String>>()
    var icon: g.Icon? = null
    children { tag ->
        when (tag) {
            "Duration" -> duration = parseTime(nextText().trim())
            "MediaFiles" -> children {
                if (it == "MediaFile") {
                    val bitrate = attributeValue("bitrate")?.toIntOrNull()
                    mediaFiles.add(g.MediaFile(nextText().trim(), bitrate))
                }
            }
            "VideoClicks" -> children { if (it == "ClickThrough") clickThrough = nextText().trim() }
            "TrackingEvents" -> children {
                if (it == "Tracking") {
                    val event = attributeValue("event")
                    val url = nextText().trim()
                    if (event != null) tracking.getOrPut(event) { mutableListOf() }.add(url)
                }
            }
            // Only the first icon is kept.
            "Icons" -> children { if (it == "Icon" && icon == null) icon = parseIcon() }
        }
    }
    return g(skipOffset, duration, mediaFiles, clickThrough, tracking, icon)
}

private fun XmlPullParser.parseIcon(): g.Icon? {
    val width = attributeValue("width")?.toIntOrNull()
    val height = attributeValue("height")?.toIntOrNull()
    var resource: y? = null
    children { tag ->
        when (tag) {
            "StaticResource" -> {
                val type = if (attributeValue("creativeType")?.startsWith("image/") == true) i.Image else i.JS
                resource = y.c(y.Static(type, nextText().trim()))
            }
            "HTMLResource" -> resource = y.a(y.Text(nextText().trim()))
            "IFrameResource" -> resource = y.b(y.Text(nextText().trim()))
        }
    }
    return resource?.let { g.Icon(it, width, height) }
}

/** "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds; null when it is not a time. */
private fun parseTime(text: String): Long? {
    val parts = text.split(':')
    if (parts.size != 3) return null
    val hours = parts[0].toLongOrNull() ?: return null
    val minutes = parts[1].toLongOrNull() ?: return null
    val seconds = parts[2].toDoubleOrNull() ?: return null
    return (hours * 3600 + minutes * 60) * 1000 + Math.round(seconds * 1000)
}

/** A skipoffset: a time, or a percentage of the duration such as "25%". */
private fun parseOffset(text: String): r? =
    if (text.endsWith("%")) text.dropLast(1).trim().toIntOrNull()?.let { r.Percent(it) }
    else parseTime(text)?.let { r.Time(it) }

/**
 * Calls block with the name of each direct child start tag. A child that block does not read is
 * skipped; block that reads a child must leave the parser on its end tag. Ends on this tag's end.
 */
private inline fun XmlPullParser.children(block: (String) -> Unit) {
    val depth = depth
    while (true) {
        next()
        if (eventType == XmlPullParser.END_DOCUMENT || (eventType == XmlPullParser.END_TAG && this.depth == depth)) return
        if (eventType == XmlPullParser.START_TAG && this.depth == depth + 1) block(name)
    }
}
