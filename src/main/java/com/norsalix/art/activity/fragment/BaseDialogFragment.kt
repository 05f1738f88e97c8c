package com.norsalix.art.activity.fragment

import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs. */
abstract class BaseDialogFragment : DialogFragment() {
    /** A dialog without a title bar; called from onCreate. */
    fun initDialogStyle() = setStyle(STYLE_NO_TITLE, 0)

    /** A dialog without a title bar, unless it has set its own style first; called from onCreate. */
    fun initDialog() {
        if (theme == 0) initDialogStyle()
    }
}
