package com.norsalix.art.events

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The main screen of a fresh install (owning no purchase) with its Event tab open and the event lists loaded. */
fun openEventTab(): PaintingTaskListActivity {
    (BillingClient::class.java.getDeclaredField("owned").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
    startApp()
    val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
    activity.findViewById<View>(R.id.tv_tab_event).performClick()
    awaitUntil { (activity.findViewById<RecyclerView>(R.id.rv_theme_event_list)?.childCount ?: 0) > 1 }
    return activity
}

fun PaintingTaskListActivity.eventFragment() = supportFragmentManager.fragments.first { it is EventFragment } as EventFragment

/** Taps the event at [index] of the row, and returns the screen it starts (null for a dialog). */
fun PaintingTaskListActivity.tapEvent(row: Int, index: Int): Intent? {
    findViewById<RecyclerView>(row).getChildAt(index).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(this).nextStartedActivity
}

/** The dialog the Event tab shows under the tag. */
inline fun <reified T : Fragment> PaintingTaskListActivity.eventDialog(tag: String): T {
    val fragment = eventFragment()
    awaitUntil { fragment.childFragmentManager.findFragmentByTag(tag)?.view != null }
    return fragment.childFragmentManager.findFragmentByTag(tag) as T
}

/** The screen the intent starts, set up as Android would, once [ready] holds. */
inline fun <reified T : Activity> launch(intent: Intent, crossinline ready: (T) -> Boolean = { true }): T {
    val activity = Robolectric.buildActivity(T::class.java, intent).setup().get()
    awaitUntil { ready(activity) }
    return activity
}
