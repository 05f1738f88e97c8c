// Stand-in for the Moloco SDK's static banner (ad service, not rebuilt): ready as soon as it is
// loaded; it counts as displaying while it is shown and ready.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.ixvonix.lib.AdDisplayingCombiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class StaticBannerImpl {
    private val isShowing = MutableStateFlow(false)
    private val isReady = MutableStateFlow(false)

    @Suppress("UNCHECKED_CAST")
    val isAdDisplaying: Flow<Boolean> =
        combine(isShowing, isReady, AdDisplayingCombiner(null) as suspend (Boolean, Boolean) -> Boolean)

    fun load() {
        isReady.value = true
    }

    fun show() {
        isShowing.value = true
    }
}
