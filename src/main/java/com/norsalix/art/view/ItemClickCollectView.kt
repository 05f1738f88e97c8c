package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The panel over a list cell that invites the user to collect the picture. */
class ItemClickCollectView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
