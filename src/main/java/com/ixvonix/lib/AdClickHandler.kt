package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.AddWidgetActivity

/** The add-widget page's ad reward button: claims the reward when it is available. */
class AdClickHandler(private val activity: AddWidgetActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.showAdReward()
}
