package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.SettingsActivity

/** Settings rows: 0 the add-widget page, 1 rate us (the rate dialog, shown from settings). */
class SettingsEntryClickHandler(private val activity: SettingsActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) {
            activity.startActivity(Intent(activity, AddWidgetActivity::class.java))
        } else {
            RateUsDialogManager.instance.showType = 1
            RateUsDialogManager.instance.show(activity)
        }
    }
}
