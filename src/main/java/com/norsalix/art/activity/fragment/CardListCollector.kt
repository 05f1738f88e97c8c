/*
 * Collects each CardList emission and builds the fragment's card navigation strip from it. Valid
 * cards are turned into inflated views and joined side by side with a ConstraintSet, which is
 * applied once after the loop. Each card with a layout is logged to analytics, and every valid
 * card is reported as viewed through the nav listener. An empty list, or a list with no valid
 * cards, hides the strip.
 */
package com.norsalix.art.activity.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CardClickListener
import com.ixvonix.lib.CardLayoutType
import com.ixvonix.lib.CommonUtils
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.model.CardList
import com.norsalix.art.view.CardNavView

import kotlinx.coroutines.flow.FlowCollector

class CardListCollector(
    private val fragment: PaintingTaskListContainerFragment
) : FlowCollector<CardList> {
    override suspend fun emit(value: CardList) {
        // With no nav view, the emission is dropped silently.
        val cardNav = fragment.cardNavView ?: return
        if (value.cardList.isNotEmpty()) {
            cardNav.visibility = View.VISIBLE
            cardNav.setCardList(value.cardList)
            cardNav.setListener(fragment.cardNavListener)
            // The cards list is non-empty but none are valid. This check reads validCards after
            // the list and listener have been set.
            if (cardNav.validCards.isEmpty()) {
                cardNav.visibility = View.GONE
            } else {
                // Cloning starts from the view's current constraints, so children that are already
                // present keep their own.
                val constraintSet = ConstraintSet()
                constraintSet.clone(cardNav)
                // A card is skipped when its oriLayout matches no CardLayoutType or that type has
                // no layout resource. A skipped card gets no view and no analytics event.
                cardNav.validCards.forEachIndexed { index, card ->
                    CardLayoutType.values().firstOrNull { it.oriLayout == card.oriLayout }?.let { layout ->
                        CardNavView.cardLayouts[layout]?.let { layoutRes ->
                            LayoutInflater.from(cardNav.context).inflate(layoutRes, null)?.let { cardView ->
                                val refKey = card.referenceKey ?: ""
                                // Missing keys and names become empty strings before they reach
                                // the click listener.
                                val refName = card.referenceName ?: ""
                                val moduleKey = card.moduleKey ?: ""
                                cardView.setOnClickListener(
                                    CardClickListener(
                                        card,
                                        cardNav,
                                        refKey,
                                        moduleKey,
                                        refName
                                    )
                                )

                                val cvCard: ImageView = cardView.findViewById(
                                    R.id.iv_card
                                )
                                // The picture is loaded only when the card has one and the context
                                // is still valid. Otherwise iv_card shows whatever the inflated
                                // layout holds.
                                card.card?.let {
                                    if (CommonUtils.isValidContext(cardNav.context)) {
                                        Glide.with(cardNav.context)
                                            .load(it)
                                            .into(cvCard)
                                    }
                                }
                                // ConstraintSet stores constraints per view id, so every inflated
                                // card needs a unique id before it is connected.
                                cardView.id = View.generateViewId()
                                // ConstraintSet sides: 3 is top, 4 is bottom, 6 is start, 7 is
                                // end. The first view in cardViews is pinned to the parent's top,
                                // bottom and start.
                                if (cardNav.cardViews.size == 0) {
                                    constraintSet.connect(
                                        cardView.id,
                                        3,
                                        ConstraintSet.PARENT_ID,
                                        3
                                    )
                                    constraintSet.connect(
                                        cardView.id,
                                        4,
                                        ConstraintSet.PARENT_ID,
                                        4
                                    )
                                    constraintSet.connect(
                                        cardView.id,
                                        6,
                                        ConstraintSet.PARENT_ID,
                                        6
                                    )
                                } else {
                                    // Every later card takes its top and bottom from the first
                                    // card. Its start is tied to the previous card's end.
                                    constraintSet.connect(
                                        cardView.id,
                                        3,
                                        cardNav.cardViews.first().id,
                                        3
                                    )
                                    constraintSet.connect(
                                        cardView.id,
                                        4,
                                        cardNav.cardViews.first().id,
                                        4
                                    )
                                    constraintSet.connect(
                                        cardView.id,
                                        6,
                                        cardNav.cardViews.last().id,
                                        7
                                    )
                                    // The previous card's end is tied back to the new card's
                                    // start, which makes the link two-way. For cards A, B and C
                                    // this gives: parent to A, A with B, B with C, then C to
                                    // parent.
                                    constraintSet.connect(
                                        cardNav.cardViews.last().id,
                                        7,
                                        cardView.id,
                                        6
                                    )
                                }

                                // Only the card at the last validCards index closes the row by
                                // tying its end to the parent.
                                if (index == cardNav.validCards.size - 1) {
                                    constraintSet.connect(
                                        cardView.id,
                                        7,
                                        ConstraintSet.PARENT_ID,
                                        7
                                    )
                                }
                                // The layout type's weight sets how much of the row's horizontal
                                // space this card claims relative to the others.
                                constraintSet.getConstraint(cardView.id).layout.horizontalWeight = layout.weight
                                // The card is recorded before the next iteration, because that
                                // iteration reads first() and last() from this list.
                                cardNav.cardViews.add(cardView)
                                cardNav.addView(cardView)
                            }
                            // This event fires once for each card that has a layout resource, even
                            // when inflation returned null.
                            Analytics.logEventWithParams(card.reportBundle, "Gallery_Card_onCreate")
                        }
                    }
                }
                // The set is applied only after all cards have been added as children, because the
                // constraints refer to their ids.
                constraintSet.applyTo(cardNav)
                cardNav.requestLayout()
                cardNav.invalidate()
            }
            // nav onCreate
            cardNav.validCards.forEach {
                val refKey = it.referenceKey ?: ""
                val moduleKey = it.moduleKey ?: ""
                // Every valid card is reported, including cards skipped in the layout. Nothing is
                // reported when navListener is null.
                cardNav.navListener?.onCardViewed(refKey, moduleKey)
            }
            cardNav.invalidate()
        } else {
            cardNav.visibility = View.GONE
        }
    }
}
