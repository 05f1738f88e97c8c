package com.norsalix.art.model

/** One reward of a theme: its type (0 hints, 1 ad tickets, 2 card-event props) and how many. */
class ThemeReward(val rewardType: Int = 0, val rewardCount: Int = 0) {
    companion object {
        const val TYPE_HINT = 0
        const val TYPE_AD_TICKET = 1
        const val TYPE_CARD_EVENT = 2
    }
}
