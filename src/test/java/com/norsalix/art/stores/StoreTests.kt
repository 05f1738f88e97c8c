package com.norsalix.art.stores

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.events.openEventTab
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A store screen opened as its intent would open it, with the extras given. */
inline fun <reified T : Activity> openStore(vararg extras: Pair<String, String>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
    extras.forEach { intent.putExtra(it.first, it.second) }
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** The main screen on its library tab; with [events] the Event tab has loaded the events first. */
fun libraryTab(events: Boolean = false): PaintingTaskListActivity {
    val main = if (events) openEventTab() else startApp().let { Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get() }
    main.findViewById<View>(R.id.tv_tab_library).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** The screen that the library tab's store button starts. */
fun PaintingTaskListActivity.tapStore(): Intent =
    findViewById<View>(R.id.iv_store).performClick().let { shadowOf(this).nextStartedActivity }

/** The store that the library tab's store button opens, set up as Android would. */
inline fun <reified T : Activity> storeFromButton(events: Boolean = false): T =
    Robolectric.buildActivity(T::class.java, libraryTab(events).tapStore()).setup().get()

/** Runs the taps with a store that charges the buyer. */
fun paid(taps: () -> Unit) {
    BillingClient.paid = true
    try { taps() } finally { BillingClient.paid = false }
}

/** A new buyer: owns nothing and holds no hints. */
fun newBuyer() {
    BillingClient.owned.clear()
    PrefUtils.getPreferences().edit().clear().commit()
}

fun hints() = PrefUtils.getPreferences().getInt("prefRewardHintCount", 0)

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
