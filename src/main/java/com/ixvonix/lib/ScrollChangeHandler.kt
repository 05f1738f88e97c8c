package com.ixvonix.lib

import androidx.core.widget.NestedScrollView
import com.norsalix.art.activity.AddWidgetActivity

/** Notes once per page that the add-widget steps were scrolled to their end. */
class ScrollChangeHandler(private val activity: AddWidgetActivity, private val index: Int) : NestedScrollView.OnScrollChangeListener {
    private var reachedEnd = false

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!reachedEnd && !view.canScrollVertically(1)) {
            reachedEnd = true
            Analytics.logEvent("AddWidget_Scroll_End")
        }
    }
}
