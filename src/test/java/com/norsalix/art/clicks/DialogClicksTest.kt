/*
 * Shows three guide dialogs, an event list page and a badge detail page in a bare
 * FragmentActivity, taps them, and records what each listener receives in one shared list. show()
 * attaches dialogs through DialogFragment.show under the tag "dialog" and plain fragments through
 * a committed add to the content view, then drains the main looper so every view exists before it
 * is tapped. Each test then checks the recorded list, whose order is the order of the taps.
 */
package com.norsalix.art.clicks

import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.BadgeDetailFragment
import com.ixvonix.lib.BadgeInfo
import com.norsalix.art.activity.fragment.BadgeEventGuideDialog
import com.norsalix.art.activity.fragment.CardEventGuideDialog
import com.norsalix.art.activity.fragment.EventListFragment
import com.norsalix.art.activity.fragment.PuzzleUnlockDialog
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dialog and page kinds of the shared click handler. */
@RunWith(RobolectricTestRunner::class)
class DialogClicksTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own activity and
     * an empty list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Typed Any? so that strings, an EventItem and an Int can all be recorded and compared in
     * order.
     */
    private val clicked = ArrayList<Any?>()

    private fun <T : Fragment> show(fragment: T): T {
        // DialogFragment.show commits its transaction later, unlike commitNow, so both branches
        // rely on the idle below before requireView can succeed.
        if (fragment is DialogFragment) fragment.show(activity.supportFragmentManager, "dialog")
        else activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** E17, E19, E26: "Go" tells the listener and closes the guide; the puzzle dialog just closes. */
    @Test
    fun guidesGoAndClose() {
        val badge = show(BadgeEventGuideDialog().apply { arguments = bundleOf("id" to "badge_1"); listener = BadgeEventGuideDialog.Listener { clicked.add("badge") } })
        val card = show(CardEventGuideDialog().apply { eventInfo = CardEventInfo("card_1"); listener = CardEventGuideDialog.Listener { clicked.add("card") } })
        val puzzle = show(PuzzleUnlockDialog().apply { arguments = bundleOf("id" to "puzzle_1") })
        // The root view of each fragment is tapped; the puzzle dialog has no listener here, so it
        // cannot add to the list.
        listOf(badge, card, puzzle).forEach { it.requireView().performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("badge", "card"), clicked)
        // All three were shown under the same tag "dialog", so null means none of them is still
        // attached after the taps.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    /** E28, E29: an event row hands its event over; the badge page hands its hint reward over. */
    @Test
    fun eventRowAndBadgeHintReward() {
        val event = EventItem("event_1", "Spring")
        // The listener is set before setEvents, and the first child of the root view is tapped as
        // the row of the single event.
        show(EventListFragment()).apply { eventClickListener = EventListFragment.OnEventClickListener { clicked.add(it) }; setEvents(listOf(event)) }
            .let { (it.requireView() as ViewGroup).getChildAt(0).performClick() }
        show(BadgeDetailFragment().apply { badgeKey = "badge_1"; badgeInfo = BadgeInfo("badge_1", 3); listener = com.ixvonix.lib.BadgeDetail.Listener { clicked.add(it) } })
            .requireView().performClick()
        // The event is matched by equality and 3 is the hint count given to BadgeInfo.
        assertEquals(listOf<Any>(event, 3), clicked)
    }
}
