/*
 * Walks the root <VAST> element with a pull parser. It stores the version attribute and the result
 * of parsing an Error child in holders owned by the caller, and appends each non-null parsed Ad
 * child to the shared list. The parser must sit before or on the <VAST> start tag, and an empty
 * document returns with nothing changed.
 */
package com.ixvonix.lib

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a
import kotlinx.coroutines.CoroutineScope as CoroutineScopeLike
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal class VastTagIterator(
    private val parser: XmlPullParser,
    private val versionRef: ValueHolder<String?>,
    private val errorRef: ValueHolder<String?>,
    private val ads: MutableList<a>
) {

    internal suspend fun CoroutineScopeLike.iterate() {
        ensureActive()
        if (parser.isBeforeStartTag()) parser.nextTag()

        if (parser.isEndDocument()) return

        if (!parser.isStartTag()) throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")

        val startTagDepth = parser.depth

        while (parser.depth >= startTagDepth) {
            when (parser.depth - startTagDepth) {
                0 -> {
                    if (parser.isStartTag()) {
                        // <VAST> attributes
                        versionRef.value = parser.attributeValue("version")
                    } else {
                        if (parser.isText() && !parser.text.isNullOrBlank()) {
                            parser.text.trim()
                        } else if (parser.isEndTag()) return
                    }
                }

                1 -> if (parser.isStartTag()) when (parser.name) {
                    "Ad" -> {
                        // An Ad whose parse yields null is dropped, and every other Ad is appended
                        // in document order.
                        parser.parseAd()?.let { ads.add(it) }
                    }

                    "Error" -> {
                        // A later Error child overwrites an earlier one, so the last one wins.
                        errorRef.value = parser.parseError()
                    }

                }
            }
            parser.next()
        }
    }
}
