package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet

/** A picture tile of the princess event dialog. */
class PrincessEventTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EventTaskView(context, attrs)
