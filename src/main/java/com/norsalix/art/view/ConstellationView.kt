package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One constellation on the gacha board: mode 0 plain, 1 highlighted while drawing, 2 drawn. */
class ConstellationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var mode = 0
        private set

    fun setMode(mode: Int) {
        this.mode = mode
        isSelected = mode == 1
        alpha = if (mode == 2) 0.5f else 1f
    }
}
