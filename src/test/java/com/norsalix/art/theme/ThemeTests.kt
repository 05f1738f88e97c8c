package com.norsalix.art.theme

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The theme "spring" opened as a person opens it: the library tab, then its banner, by a user who
 * owns nothing and has the given prefs; it returns once the theme's pictures and header are on
 * screen.
 */
fun openSpring(prefs: Map<String, Any> = emptyMap()): ThemeDetailActivity {
    startApp()
    BillingClient.owned.clear()
    PrefUtils.getPreferences().edit().clear().apply {
        prefs.forEach { (k, v) -> if (v is Int) putInt(k, v) else putStringSet(k, (v as Set<*>).map { it.toString() }.toSet()) }
    }.commit()
    val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
    awaitUntil { main.findViewById<LinearLayout>(R.id.ll_banners).getChildAt(0)?.hasOnClickListeners() == true }
    main.findViewById<LinearLayout>(R.id.ll_banners).getChildAt(0).performClick()
    val intent = shadowOf(main).nextStartedActivity
    val theme = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
    // the pictures and the theme's header come in their own replies
    awaitUntil { theme.taskList.childCount > 0 && theme.text(R.id.tv_title).isNotEmpty() }
    return theme
}

val ThemeDetailActivity.grid get() = taskList.adapter as PaintingTaskListAdapter

fun ThemeDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Lets the main looper's clock run on. */
fun runClock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun RecyclerView.cell(position: Int): android.view.View {
    awaitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The dialog shown on the screen under the tag, once shown. */
inline fun <reified T> ThemeDetailActivity.shown(tag: String): T {
    supportFragmentManager.executePendingTransactions()
    return supportFragmentManager.findFragmentByTag(tag) as T
}

/** The intent of the next screen this one started. */
fun ThemeDetailActivity.next() = shadowOf(this).nextStartedActivity
