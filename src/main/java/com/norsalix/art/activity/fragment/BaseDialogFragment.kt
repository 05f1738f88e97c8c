package com.norsalix.art.activity.fragment

import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs. */
abstract class BaseDialogFragment : DialogFragment() {
    /** A dialog without a title bar; called from onCreate. */
    fun initDialogStyle() = setStyle(STYLE_NO_TITLE, 0)
}
