/*
 * Grants a theme's rewards once and lists the theme's pictures. The theme's LiveData drives the
 * grant. On each emission the stored set of rewarded ids decides whether to continue. Ticket,
 * subscription and card-event state then shape the reward list. The set is written back only after
 * every reward is applied. A separate view model supplies the preview URLs for the picture row.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ImagePreviewAdapter
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.ThemeTasksViewModel
import com.ixvonix.lib.ThemeTasksViewModelFactory
import com.ixvonix.lib.ThemeViewModel
import com.ixvonix.lib.ThemeViewModelFactory
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ThemeReward
import com.paint.by.numbers.color.`fun`.R

/**
 * Gives the user a theme's rewards, once per theme: the rewards the theme screen shows (hints, ad
 * tickets, and card-event props while a card event collects them) are added, and the theme
 * ("extra_theme_id") is recorded in pref "prefThemeRewardIdSet". A row shows the theme's pictures.
 */
class ThemeRewardActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeId = intent.getStringExtra("extra_theme_id")
        // With no theme id there is nothing to reward or list, so the screen closes before setting
        // its layout.
        if (themeId == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_theme_reward)
        ViewModelProvider(this, ThemeViewModelFactory(application, themeId)).get(ThemeViewModel::class.java).theme.observe(this) { theme ->
            val rewarded = PrefsUtils.getStringSet(this, "prefThemeRewardIdSet")
            // add() returns false when the id is already in the set, so a theme rewarded before,
            // or an emission after the save, grants nothing.
            if (!rewarded.add(themeId)) return@observe
            val hasTicket = ViewModelProvider(this, AdTicketViewModelFactory(application)).get(AdTicketViewModel::class.java).hasTicket()
            val event = CardEventInfo.activateEvent
            val subscribed = ViewModelProvider(this).get(BillingViewModel::class.java).isSubscribed()
            // Subscription, ad-ticket state and whether the active event collects all choose which
            // rewards come back. With no active event, collecting is false.
            for (reward in theme.getRewardList(!subscribed, !hasTicket, event?.isEnableCollecting() ?: false)) {
                when (reward.rewardType) {
                    ThemeReward.TYPE_HINT -> RewardViewModel(application).grant(reward.rewardCount)
                    // Read-add-write on the stored count: 2 tickets stored plus a reward of 3
                    // stores 5.
                    ThemeReward.TYPE_AD_TICKET -> PrefUtils.setInt(PrefsUtils.getInt(0, "prefAdTicketCount", this) + reward.rewardCount, "prefAdTicketCount")
                    // With no active card event this reward is dropped.
                    ThemeReward.TYPE_CARD_EVENT -> event?.addProps(reward.rewardCount)
                }
            }
            // Saved after the loop, so the id is recorded only once every reward in the list has
            // been applied.
            PrefsUtils.putStringSet(this, "prefThemeRewardIdSet", rewarded)
        }
        val pictures = ImagePreviewAdapter()
        findViewById<RecyclerView>(R.id.rv_pictures).adapter = pictures
        // The theme's pictures are shown by their preview URLs. Each emission adds its URLs and
        // then redraws the whole adapter.
        ViewModelProvider(this, ThemeTasksViewModelFactory(application, themeId, 1)).get(ThemeTasksViewModel::class.java)
            .themeTasks.value.observe(this) { tasks ->
                pictures.urls.addAll(tasks.map { it.getPreview(false, false) })
                pictures.notifyDataSetChanged()
            }
        findViewById<View>(R.id.tv_ok).setOnClickListener { finish() }
    }
}
