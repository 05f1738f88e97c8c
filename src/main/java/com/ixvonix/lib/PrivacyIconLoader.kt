/*
 * Prepares the privacy icon's VAST resource with no-op click and event handlers and publishes the
 * result into the state's preparedVastResource. A null resource publishes null.
 */
package com.ixvonix.lib

import android.content.Context

suspend fun PrivacyIconLoader(
    privacyIconState: PrivacyIconState, context: Context, width: Int?, height: Int?
) {
    var prepared: PreparedVastResource? = null
    try {
        prepared = privacyIconState.vastResource?.let {
            prepareVastResource(
                vastResource = it,
                context = context,
                config = privacyIconState.config,
                settings = privacyIconState.settings,
                width = width ?: 0,
                height = height ?: 0,
                onClickthrough = PrivacyIconNoOpAction,
                onEvent = PrivacyIconNoOpConsumer
            )
        }

        privacyIconState.preparedVastResource.value = prepared
    } catch (e: Exception) {
        // prepared is set only after prepareVastResource returns, so it is non-null here only when
        // publishing the value threw.
        prepared?.destroy()
        privacyIconState.destroy()
    }
}
