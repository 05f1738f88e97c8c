package com.norsalix.art.model

/** A theme's header as the server sends it (Gson): title, description, the dates it runs, its banner and rewards. */
class Theme(
    val title: String? = null,
    val description: String? = null,
    val displayDuration: String? = null,
    val bannerImage: String? = null,
    val rewards: List<ThemeReward> = emptyList()
) {
    /**
     * The rewards the user can get: hints always, ad tickets only to users without a subscription
     * who hold none, and card-event props only while a card event collects them.
     */
    fun getRewardList(notSubscribed: Boolean, noTicket: Boolean, collecting: Boolean): List<ThemeReward> = rewards.filter {
        when (it.rewardType) {
            ThemeReward.TYPE_AD_TICKET -> notSubscribed && noTicket
            ThemeReward.TYPE_CARD_EVENT -> collecting
            else -> true
        }
    }
}
