package com.ixvonix.lib

import android.app.Activity
import android.view.View

/** A screen's close button (12): closes it. */
class ActivityClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}
