package com.ixvonix.lib

import android.widget.Toast
import com.norsalix.art.activity.PaintingTaskListActivity
import com.paint.by.numbers.color.`fun`.R

/** The main screen's answers to its dialogs: 24 thanks the user for a rating. */
class ActivityCallback(private val activity: PaintingTaskListActivity, private val index: Int) : RateUsDialogManager.Callback {
    override fun onRated() {
        ToastUtils.makeText(activity, R.string.rate_us_thanks, Toast.LENGTH_SHORT).show()
    }
}
