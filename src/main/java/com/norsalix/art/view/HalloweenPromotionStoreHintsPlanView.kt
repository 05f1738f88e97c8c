package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.paint.by.numbers.color.`fun`.R

/**
 * A hint-pack card of a store: its title (the view's content description), the price button
 * `tv_action`, the sale badge `iv_sale` and the struck-through original price `tv_uh_original_price`.
 */
class HalloweenPromotionStoreHintsPlanView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hints_plan, this, true)
        title = findViewById(R.id.tv_title)
        title.text = contentDescription
    }

    fun setTitleTextColor(colorRes: Int) {
        title.setTextColor(context.getColor(colorRes))
    }
}
