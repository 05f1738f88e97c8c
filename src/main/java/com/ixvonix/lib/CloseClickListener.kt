package com.ixvonix.lib

import android.app.Activity
import android.view.View

/** A close button of a screen; kind 7 (badge event) closes the screen. */
class CloseClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 7) activity.finish()
    }
}
