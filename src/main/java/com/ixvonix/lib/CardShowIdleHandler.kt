package com.ixvonix.lib

import android.os.Bundle
import android.os.MessageQueue
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.GoToThemeIntentType

/**
 * Runs once the main thread is idle after a card came into view: logs the card as shown and, for
 * a card with a theme, readies the intent that opens the theme under "refKey,moduleKey".
 */
class CardShowIdleHandler(
    private val fragment: PaintingTaskListContainerFragment,
    private val refKey: String,
    private val moduleKey: String
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        Analytics.logEventWithParams(Bundle().apply { putString("card", refKey) }, "Gallery_Card_show")
        val activity = fragment.activity
        if (activity != null && moduleKey.isNotEmpty()) {
            fragment.themeIntents["$refKey,$moduleKey"] =
                mapOf(GoToThemeIntentType.Direct to ThemeDetailActivity.ThemeDetailIntents.newIntent(activity, moduleKey))
        }
        return false
    }
}
