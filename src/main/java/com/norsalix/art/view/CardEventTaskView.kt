package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import com.norsalix.art.model.CardEventInfo

/** A picture tile of the card event screen, of its card event. */
class CardEventTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EventTaskView(context, attrs) {
    var cardEvent: CardEventInfo? = null
}
