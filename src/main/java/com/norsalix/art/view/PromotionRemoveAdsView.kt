package com.norsalix.art.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixvonix.lib.BannerRemoveAdsViewModel

/**
 * The remove-ads offer on the premium screen: its price, a struck-through original price, and
 * hidden once ad removal is bought.
 */
class PromotionRemoveAdsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val priceText = TextView(context)
    private val originalPriceText = TextView(context).apply { paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG }

    init {
        addView(originalPriceText)
        addView(priceText)
    }

    fun setPrice(price: String) {
        priceText.text = price
    }

    fun setOriginalPrice(price: String) {
        originalPriceText.text = price
    }

    fun createObserver(viewModel: BannerRemoveAdsViewModel): Observer<Boolean> =
        Observer { removed -> visibility = if (removed) GONE else VISIBLE }
}
