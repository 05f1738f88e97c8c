package com.ixvonix.lib

import android.view.View

/**
 * Developer rows that need no screen: 0 the bucket fills by itself (paintings finish at once), 1
 * the password panel, which takes taps so that nothing under it is reached.
 */
class DeveloperStaticClickListener(private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) {
            com.norsalix.art.activity.DeveloperActivity.fastFinishEnabled = true
        }
    }
}
