/*
 * Handles callbacks from the card navigation view on behalf of the task-list container fragment.
 * These callbacks switch pager pages, start a theme activity from the fragment's stored intents,
 * show an app card dialog built from a stored brief, queue a viewed report for the next idle
 * moment on the main loop, and open search with a hot word.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.os.Looper

import com.ixvonix.lib.CardAppDialog
import com.ixvonix.lib.CardShowIdleHandler
import com.ixvonix.lib.TaskBriefRepository
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.view.CardNavView

class CardNavListener(
    private val outer: PaintingTaskListContainerFragment
) : CardNavView.Listener {
    override fun selectCategory(key: String) {
        (outer.pager.adapter as? CardPagerAdapter)?.let {
            // A result of -1 means the adapter has no page for this key, so the page stays
            // unchanged.
            val p = it.indexOf(key)
            if (p != -1) {
                outer.setCurrentPage(p, true)
            }
        }
    }

    /**
     * Intents are keyed by the string "refKey,moduleKey" joined with a comma, for example "a,b".
     * Only the Direct intent is started.
     */
    override fun openThemeScreen(refKey: String, moduleKey: String) {
        (outer.themeIntents["$refKey,$moduleKey"] as? Map<GoToThemeIntentType, Intent>)
            ?.get(GoToThemeIntentType.Direct)
            ?.let { outer.startActivity(it) }
    }

    override fun showCardDialog(activityName: String) {
        var cardName = ""
        var imgUrl = ""
        var gpUrl = ""
        var downloadNum = 0
        var description: String? = null
        var brief: String? = null
        // Without a brief, every field keeps its empty, zero or null default.
        TaskBriefRepository.findBrief(activityName)?.let {
            cardName = it.title ?: ""
            imgUrl = it.preview ?: ""
            gpUrl = it.gpUrl ?: ""
            downloadNum = it.downloadNum
            description = it.description
            brief = it.brief
        }

        // The dialog needs an attached fragment, a live activity, and non-empty store and image
        // URLs. Otherwise nothing happens.
        if (!outer.isAdded || gpUrl.isEmpty() || imgUrl.isEmpty() || outer.activity == null) {
            return
        }
        // Any earlier dialog is dismissed before it is replaced, so only one stays on screen.
        outer.cardDialog?.dismiss()
        // 打开card dialog
        outer.cardDialog = CardAppDialog(
            outer.requireActivity(),
            cardName,
            downloadNum,
            gpUrl,
            imgUrl,
            brief,
            description,
            "card"
        ).apply {
            listener = PaintingDialogCallback(outer)
            dialog?.show()
        }
    }

    override fun onCardViewed(refKey: String, moduleKey: String) {
        // The report is deferred until the calling thread's message queue goes idle.
        Looper.myQueue().addIdleHandler(CardShowIdleHandler(outer, refKey, moduleKey))
    }

    override fun openSearch(hotword: String) {
        val activity = outer.activity ?: return
        // An empty hot word opens nothing.
        if (hotword != "") {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("keyword", hotword)
            intent.putExtra("enable_search", false)
            activity.startActivity(intent)
        }
    }
}
