package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** The collect animation played over a list cell when the user collects the picture. */
class ItemClickCollectView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs)
