package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.CardLayoutType
import com.norsalix.art.model.Card
import com.paint.by.numbers.color.`fun`.R

/**
 * The card bar above the library's lists: one view per card, side by side, each opening what its
 * card names through the listener.
 */
class CardNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /** The cards shown: those with an image and a reference. */
    var validCards: List<Card> = emptyList()
        private set

    /** The card views in the bar, in order. */
    val cardViews: MutableList<View> = mutableListOf()

    var navListener: Listener? = null
        private set

    /** Takes a new card list; the views of the last one leave the bar. */
    fun setCardList(cards: List<Card>) {
        cardViews.forEach { removeView(it) }
        cardViews.clear()
        validCards = cards.filter { !it.card.isNullOrEmpty() && !it.referenceKey.isNullOrEmpty() }
    }

    fun setListener(listener: Listener) {
        navListener = listener
    }

    /** What the cards open, in the library that holds the bar. */
    interface Listener {
        fun selectCategory(key: String)
        fun openThemeScreen(refKey: String, moduleKey: String)
        fun showCardDialog(activityName: String)
        fun onCardViewed(refKey: String, moduleKey: String)
        fun openSearch(hotword: String)
    }

    companion object {
        /** The layout each card shape is drawn with. */
        val cardLayouts: Map<CardLayoutType, Int> = mapOf(
            CardLayoutType.Square to R.layout.item_card_nav,
            CardLayoutType.Wide to R.layout.item_card_nav
        )
    }
}
