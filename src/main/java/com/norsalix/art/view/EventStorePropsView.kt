package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.paint.by.numbers.color.`fun`.R

/**
 * A product tile of the event store: its name (the view's content description) and price, and a
 * lock that shows it cannot be bought now.
 */
class EventStorePropsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val price = TextView(context)
    private val lock = TextView(context).apply { setText(R.string.event_store_locked) }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = this@EventStorePropsView.contentDescription })
        addView(price)
        addView(lock)
        setLock(false)
    }

    fun setPrice(text: String) {
        price.text = text
    }

    fun setLock(locked: Boolean) {
        lock.visibility = if (locked) VISIBLE else GONE
        isEnabled = !locked
    }
}
