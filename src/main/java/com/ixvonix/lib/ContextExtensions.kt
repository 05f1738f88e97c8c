package com.ixvonix.lib

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

/** False for an activity being finished or destroyed. */
fun Context.isContextValid() = CommonUtils.isValidContext(this)

private val backPressedCallbacks = HashMap<() -> Unit, OnBackPressedCallback>()

/** Back presses on the activity run the action instead of going back, until removed. */
fun FragmentActivity.addBackPressedCallback(action: () -> Unit) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = action()
    }
    backPressedCallbacks[action] = callback
    onBackPressedDispatcher.addCallback(this, callback)
}

fun FragmentActivity.removeBackPressedCallback(action: () -> Unit) {
    backPressedCallbacks.remove(action)?.remove()
}
