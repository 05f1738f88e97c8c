package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.Card
import com.norsalix.art.view.CardNavView

/**
 * A tap on a card of the card bar: logged, then the bar's listener opens what the card names
 * (a category, a theme, an app's dialog or a search).
 */
class CardClickListener(
    private val card: Card,
    private val cardNav: CardNavView,
    private val refKey: String,
    private val moduleKey: String,
    private val refName: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.logEventWithParams(card.reportBundle, "Gallery_Card_onClick")
        val listener = cardNav.navListener ?: return
        when (card.referenceType) {
            "category" -> listener.selectCategory(refKey)
            "theme" -> listener.openThemeScreen(refKey, moduleKey)
            "app" -> listener.showCardDialog(refKey)
            "search" -> listener.openSearch(refName)
        }
    }
}
