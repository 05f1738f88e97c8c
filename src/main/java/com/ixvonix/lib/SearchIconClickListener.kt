/*
 * On a click with kind 1, logs the search-button tap and shows a new TaskDetailDialog under its
 * TAG.
 */
package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.TaskDetailDialog

/** The library's search icon: kind 1 opens the search dialog. */
class SearchIconClickListener(private val activity: FragmentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            Analytics.logEvent("Library_SearchButton_onClick")
            TaskDetailDialog().show(activity.supportFragmentManager, TaskDetailDialog.TAG)
        }
    }
}
