package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The banner at the bottom of a screen; it follows the screen's lifecycle and drops its ad when the screen ends. */
class BannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) = removeAllViews()
}
