/*
 * Emits every half second whether the view is shown with some part on screen, looping until the
 * collector is cancelled.
 */
package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.trackVisibility(view: View) {
    val rect = Rect()
    while (true) {
        emit(view.isShown && view.getGlobalVisibleRect(rect))
        delay(500L)
    }
}
