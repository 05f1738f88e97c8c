package com.norsalix.art.stores

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.PrefUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A store screen opened as its intent would open it, with the extras given. */
inline fun <reified T : Activity> openStore(vararg extras: Pair<String, String>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
    extras.forEach { intent.putExtra(it.first, it.second) }
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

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
