// Stand-in for the Moloco SDK's VAST model (ad service, not rebuilt), under its obfuscated names:
// a = an <Ad>, b = its InLine or Wrapper, o = an InLine, g = a linear creative, r = a skip offset,
// y = an icon or companion resource, i = the kind of a static resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class a(val id: String?, val sequence: Int?, val content: b)

sealed class b {
    class a(val inLine: o) : b()
    class b_2(val adTagUri: String) : b()
}

class o(val creatives: List<g>)

class g(
    val skipOffset: r?,
    val durationMillis: Long?,
    val mediaFiles: List<MediaFile>,
    val clickThrough: String?,
    val tracking: Map<String, List<String>>,
    val icon: Icon?
) {
    class MediaFile(val url: String, val bitrate: Int?)
    class Icon(val resource: y, val width: Int?, val height: Int?)
}

sealed class r {
    data class Time(val millis: Long) : r()
    data class Percent(val percent: Int) : r()
}

enum class i { Image, JS }

sealed class y {
    class a(private val html: Text) : y() { fun a() = html }
    class b(private val src: Text) : y() { fun a() = src }
    class c(private val resource: Static) : y() { fun a() = resource }

    class Text(private val value: String) { fun a() = value }
    class Static(private val type: i, private val url: String) {
        fun a() = type
        fun b() = url
    }
}
