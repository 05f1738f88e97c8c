/*
 * Drives the Event tab of the main screen against a local backend server: each test opens the tab
 * through openEventTab, taps or inspects it, and checks the started Intent, the views or the
 * stored preferences. The remote-config flags, BillingClient.paid and UnlockAdHelper.lastShownTime
 * are process-wide, so a test sets them before opening the tab, and stop resets the first two
 * afterwards.
 */
package com.norsalix.art.events

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.PrefGroup
import com.ixvonix.lib.UnlockAdHelper
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.server.BackendServer
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventTabTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * shuts down.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        BillingClient.paid = false
        // Both flags go back to false, so a test that locked the tab or turned on the new UI does
        // not leak that state into the next one.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_event_ui_enable" to false, "event_tab_locked" to false))
    }

    @Test
    fun tabListsCardAndOtherEvents() {
        val activity = openEventTab()
        val page = activity.eventFragment().requireView()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_card_event_list).adapter!!.itemCount)
        // The served fixture lists two card events and four theme events.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.rv_theme_event_list).adapter!!.itemCount)
        assertEquals("Spring cards", page.findViewById<View>(R.id.cl_card_event_first_container).findViewById<TextView>(R.id.tv_title).text)
        assertEquals("2024/3/1 - 2099/12/31", page.findViewById<View>(R.id.cl_card_event_first_container).findViewById<TextView>(R.id.tv_duration).text)
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun eventOpensAfterTheUnlockAdThenWithoutOneForAMinute() {
        // Zero makes the unlock ad due, so the first tap shows it and sets lastShownTime.
        UnlockAdHelper.lastShownTime = 0
        val activity = openEventTab()
        val intent = activity.tapEvent(R.id.rv_card_event_list, 0)!!
        assertEquals(CardEventActivity::class.java.name, intent.component!!.className)
        assertEquals("card_spring", intent.getStringExtra("extra_id"))
        val shown = UnlockAdHelper.lastShownTime
        assertTrue(shown > 0)
        assertEquals(BadgeEventActivity::class.java.name, activity.tapEvent(R.id.rv_theme_event_list, 0)!!.component!!.className)
        // An unchanged time proves that the second tap, made right after the first, opened its
        // event with no new ad.
        assertEquals(shown, UnlockAdHelper.lastShownTime)
    }

    @Test
    fun lockedTabOpensNothing() {
        // Set before the tab opens, so the fragment sees the lock when it builds its views.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("event_tab_locked" to true))
        val activity = openEventTab()
        assertEquals(View.VISIBLE, activity.eventFragment().requireView().findViewById<View>(R.id.event_lock_view).visibility)
        // Null means the tap started no screen while the lock view covers the tab.
        assertNull(activity.tapEvent(R.id.rv_card_event_list, 0))
    }

    @Test
    fun pushOrWidgetArgumentsOpenTheirEvent() {
        val activity = openEventTab()
        val fragment = activity.eventFragment()
        fragment.arguments = bundleOf("key_move_to_subpage_key" to "badge_garden", "widget_id" to 7)
        // handleArguments is called by hand to read arguments set after the fragment is already
        // showing, as a push or widget launch would.
        fragment.handleArguments()
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("badge_garden", intent.getStringExtra("id"))
        // The subpage key is consumed once handled, while the started Intent carries the id under
        // "id" rather than "extra_id".
        assertNull(fragment.requireArguments().getString("key_move_to_subpage_key"))
    }

    @Test
    fun newTabSellsCouponsFromItsFloatingButton() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_event_ui_enable" to true))
        val activity = openEventTab()
        val button = activity.eventFragment().requireView().findViewById<View>(R.id.iv_buy_coupon_float_button)
        assertEquals(View.VISIBLE, button.visibility)
        BillingClient.paid = true
        button.performClick()
        // With paid set, the click's purchase goes through and five coupons are stored in the
        // card-event preferences.
        assertEquals(5, PrefGroup.CARD_TEMPLATE_EVENTS.preferences(activity).getInt("prefCardEventUnlockCoupon", 0))
    }
}
