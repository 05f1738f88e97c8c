package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place where a screen announces a reward the user has just received. */
class RewardNotifyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
