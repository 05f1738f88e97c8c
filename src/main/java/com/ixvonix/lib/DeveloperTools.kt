package com.ixvonix.lib

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.DeveloperActivity

/** Shared steps of the developer rows. */
internal object DeveloperTools {
    /** Adds [count] to an int preference, such as a count of props. */
    fun addToPref(activity: DeveloperActivity, key: String, count: Int) =
        PrefUtils.setInt(PrefsUtils.getInt(0, key, activity) + count, key)

    fun grantHints(activity: DeveloperActivity, count: Int) =
        ViewModelProvider(activity, RewardViewModelFactory(activity.application)).get(RewardViewModel::class.java).grant(count)

    /** Shows a guide again: its "shown" preference is cleared. */
    fun resetGuide(activity: DeveloperActivity, key: String) {
        PrefUtils.putBoolean(activity, key, false)
        toast(activity, "$key reset")
    }

    /** Opens a screen by class name, with the given string extra. */
    fun open(activity: DeveloperActivity, className: String, key: String, value: String) =
        activity.startActivity(Intent().setClassName(activity, className).putExtra(key, value))

    fun toast(activity: DeveloperActivity, text: String) = ToastUtils.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
