/*
 * Walks one VAST <Ad> element with a pull parser, writing its id and sequence attributes and a
 * value built from its first Wrapper or InLine child into ValueHolder slots owned by the caller.
 * The parser must sit before or on the <Ad> start tag, and the walk returns on that element's end
 * tag.
 */
package com.ixvonix.lib

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b
import kotlinx.coroutines.CoroutineScope as CoroutineScopeLike
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal class AdTagIterator(
    private val parser: XmlPullParser,
    private val adRef: ValueHolder<String?>,
    private val sequenceRef: ValueHolder<Int?>,
    private val wrapperRef: ValueHolder<b?>,
) {

    /**
     *  Iterates VAST <Ad> tag
     */
    @Suppress("ComplexCondition")
    internal suspend fun CoroutineScopeLike.iterate() {
        ensureActive()
        if (parser.isBeforeStartTag()) parser.nextTag()
        if (parser.isEndDocument()) return

        if (!parser.isStartTag()) throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")

        // Relative depth 0 covers the <Ad> start tag, its direct text and its end tag, and 1
        // covers its direct children; for example, <Ad> at depth 2 makes <InLine> at depth 3 count
        // as 1, and deeper events are skipped by next().
        val startTagDepth = parser.depth

        while (parser.depth >= startTagDepth) {
            when (parser.depth - startTagDepth) {
                0 -> {
                    if (parser.isStartTag()) {
                        // <Ad> attributes
                        adRef.value = parser.attributeValue("id")
                        // a sequence that is not a number falls back to 999
                        sequenceRef.value = parser.attributeValue("sequence")?.let { it.toIntOrNull() ?: 999 }
                    } else {
                        if (parser.isText() && !parser.text.isNullOrBlank()) {
                            parser.text.trim()
                        } else if (parser.isEndTag()) return
                    }
                }

                1 -> if (parser.isStartTag()) {
                    // Only the first Wrapper or InLine is kept; any other child, or a null parse
                    // result, leaves the slot open for a later one.
                    if (wrapperRef.value == null) wrapperRef.value = when (parser.name) {
                        "Wrapper" -> parser.parseWrapper()?.let { b.b_2(it) }
                        "InLine" -> b.a(parser.parseInLine())
                        else -> null
                    }
                }
            }
            parser.next()
        }
    }
}
