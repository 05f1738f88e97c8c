/*
 * Drives ClickHandler with kinds 0, 6 and 10 against screens of the running app, with a
 * BackendServer started for each test instance and stopped after each test. The first test reaches
 * CardEventActivity through the event tab helpers and checks that its backBlocked flag decides
 * whether kind 0 shows the fragment tagged "card_event_unlock". The second checks which activity
 * kind 6 starts from the event page and which kind 10 starts from the library fragment.
 */
package com.norsalix.art.clicks

import android.os.Looper
import com.ixvonix.lib.ClickHandler
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.events.eventFragment
import com.norsalix.art.events.launch
import com.norsalix.art.events.openEventTab
import com.norsalix.art.events.tapEvent
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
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

/** The shared click handler's kinds on screens of the running app. */
@RunWith(RobolectricTestRunner::class)
class ScreenClicksTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /** E15: the card event's start work offers a locked picture, unless back is blocked. */
    @Test
    fun cardEventStartOffersALockedPicture() {
        // tapEvent yields the intent the first card event row would start; !! fails the test if
        // there is none.
        val intent = openEventTab().tapEvent(R.id.rv_card_event_list, 0)!!
        CardEventInfo.events.clear()
        // launch returns only once the screen has its cardEventInfo, which both clicks below need
        // for the id.
        val card = launch<CardEventActivity>(intent) { it.cardEventInfo != null }
        card.backBlocked = true
        ClickHandler(0, card, card.cardEventInfo!!.id).onClick(null)
        // The looper is drained so that a blocked click has had every chance to add the dialog
        // before its absence is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(card.supportFragmentManager.findFragmentByTag("card_event_unlock"))
        card.backBlocked = false
        // The same click with back unblocked must show the dialog, and the check below shows the
        // flag is set again afterwards.
        ClickHandler(0, card, card.cardEventInfo!!.id).onClick(null)
        awaitUntil { card.supportFragmentManager.findFragmentByTag("card_event_unlock") != null }
        assertTrue(card.backBlocked)
    }

    /** E21, E25: an event page card opens its event; the library store button opens the store. */
    @Test
    fun eventCardAndLibraryStore() {
        val main = openEventTab()
        ClickHandler(6, main.eventFragment(), EventItem("card_x", type = EventType.CARD.type)).onClick(null)
        assertEquals(CardEventActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<android.view.View>(R.id.tv_tab_library).performClick()
        // The library fragment is placed after the tab tap, so the test waits for it before
        // handing it to kind 10.
        awaitUntil { main.supportFragmentManager.findFragmentById(R.id.fl_library) is PaintingTaskListContainerFragment }
        val library = main.supportFragmentManager.findFragmentById(R.id.fl_library) as PaintingTaskListContainerFragment
        ClickHandler(10, main, library).onClick(null)
        // Built with the same factory arguments; only the component is compared, so extras do not
        // matter.
        val store = ChristmasPromotionActivity.LaunchIntentFactory.createIntent(main, false, null, null, "main", 56)
        assertEquals(store.component, shadowOf(main).nextStartedActivityForResult.intent.component)
    }
}
