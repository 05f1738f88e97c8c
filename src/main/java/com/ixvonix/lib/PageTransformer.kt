package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Pulls the recommend pager's side pages in by [offset] pixels and shrinks them, so they show at the edges. */
class PageTransformer(private val offset: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offset * position
        val scale = 1f - 0.15f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }
}
