/*
 * Hands widget data to the splash activity's widget state repository, which updates the stored
 * widget state.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.widget.WidgetDataInfo
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateWidgetState(
    activity: SplashActivity,
    info: WidgetDataInfo
) {
    activity.widgetStateRepository.updateState(info)
}
