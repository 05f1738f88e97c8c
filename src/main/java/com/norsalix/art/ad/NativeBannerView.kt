/*
 * Starts with an empty ad container under a spinner and, when attached with autoLoad on, loads a
 * native ad with the application context. Each load destroys the previous ad, hides the spinner
 * and shows the new ad's headline.
 */
package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/** A native ad in a list: a spinner until the ad is loaded, then the ad in its container. */
class NativeBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var autoLoad = true
    var nativeAd: NativeAd? = null
    val adContainer: FrameLayout? = FrameLayout(context).also { addView(it) }
    /**
     * Added after the container, so it draws on top of it until a load hides it.
     */
    val loadingView: View? = ProgressBar(context).also { addView(it) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoLoad) loadAd(context.applicationContext)
    }

    fun loadAd(context: Context) {
        NativeAd.load(context, AD_UNIT_ID) { ad ->
            nativeAd?.destroy()
            nativeAd = ad
            loadingView?.visibility = View.GONE
            adContainer?.removeAllViews()
            adContainer?.addView(TextView(context).apply { text = ad.headline })
        }
    }

    companion object {
        const val AD_UNIT_ID = "native_list"
    }
}
