package com.norsalix.art.model

import android.os.Bundle

/**
 * One card of the library's card bar as the server sends it (Gson): its image (`card`), the layout
 * it wants (`oriLayout`, see CardLayoutType) and what a tap opens: a library category
 * ("category": referenceKey), a theme ("theme": moduleKey), another app ("app": referenceKey) or a
 * search for referenceName ("search").
 */
class Card(
    val referenceType: String? = null,
    val referenceKey: String? = null,
    val referenceName: String? = null,
    val moduleKey: String? = null,
    val card: String? = null,
    val oriLayout: Int = 0
) {
    /** The card's name for the analytics events. */
    val reportBundle: Bundle
        get() = Bundle().apply { putString("card", referenceName ?: referenceKey) }
}
