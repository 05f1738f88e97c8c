package com.ixvonix.lib

import android.app.Activity
import android.view.View

/** A back icon: closes its screen. */
class BackClickHandler(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}
