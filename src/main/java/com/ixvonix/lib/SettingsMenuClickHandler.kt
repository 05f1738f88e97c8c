/*
 * One listener class serves two settings controls, chosen by the index fixed at construction; any
 * index other than 0 opens the feedback form.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.SettingsActivity

/** Settings: 0 the toolbar's back arrow, 1 contact us (the feedback form). */
class SettingsMenuClickHandler(private val activity: SettingsActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (index == 0) {
            // Finishing the activity returns to the screen below it on the back stack.
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }
}
