package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.AddWidgetActivity

/** The ad icon on the add-widget page leads to the same ad reward as its button. */
class AdIconClickHandler(private val activity: AddWidgetActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.showAdReward()
}
