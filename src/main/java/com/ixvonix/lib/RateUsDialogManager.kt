package com.ixvonix.lib

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.paint.by.numbers.color.`fun`.R

/**
 * The rate-us dialog. Rate opens the app's page in the store and tells [callback]; once shown it
 * is recorded in pref "prefRateUsDialogShowed", so the automatic request asks only once. [showType]
 * says where it was opened from (1 settings, 2 the main screen).
 */
class RateUsDialogManager private constructor() {
    fun interface Callback {
        fun onRated()
    }

    val isDialogShowed: Boolean
        get() = PrefUtils.getPreferences().getBoolean("prefRateUsDialogShowed", false)
    var showType = 0
    var callback: Callback? = null
    var dialog: Dialog? = null

    fun show(activity: Activity) {
        PrefUtils.setBoolean("prefRateUsDialogShowed", true)
        Analytics.logEvent(Bundle().apply { putInt("type", showType) }, "RateUs_Show")
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.rate_us_title)
            .setMessage(R.string.rate_us_message)
            .setPositiveButton(R.string.rate_us_rate) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                callback?.onRated()
            }
            .setNegativeButton(R.string.rate_us_later, null)
            .show()
    }

    companion object {
        @JvmStatic
        val instance = RateUsDialogManager()
    }
}
