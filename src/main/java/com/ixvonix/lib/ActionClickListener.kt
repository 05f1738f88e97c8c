package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.BaseStoreActivity

/** A screen's action, told apart by index: 16 opens a store's terms of service. */
class ActionClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            16 -> (activity as BaseStoreActivity).let { it.openUrl(it.termsUrl) }
        }
    }
}
