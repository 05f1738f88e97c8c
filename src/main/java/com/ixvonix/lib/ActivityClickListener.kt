package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.BaseStoreActivity

/** A screen's link or button, told apart by index: 15 opens a store's privacy policy; others close the screen. */
class ActivityClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) = when (index) {
        15 -> (activity as BaseStoreActivity).let { it.openUrl(it.privacyPolicyUrl) }
        else -> activity.finish()
    }
}
