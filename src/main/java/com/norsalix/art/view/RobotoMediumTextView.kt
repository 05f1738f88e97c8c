/*
 * Sets the system medium sans-serif once at construction, after the XML attributes are read, so
 * any typeface given there is overridden.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text in Roboto Medium, the system's medium-weight sans-serif. */
class RobotoMediumTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
