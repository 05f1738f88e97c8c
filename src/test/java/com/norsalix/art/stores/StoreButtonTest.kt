package com.norsalix.art.stores

import android.view.View
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.GalleryPreviewAdapter
import com.norsalix.art.activity.BaseStoreActivity
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.server.BackendServer
import com.norsalix.art.view.AutoScrollRecyclerView
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreButtonTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        FlavorConfig.christmasStore = false
        FlavorConfig.discountStore = false
        FlavorConfig.newStore = false
        FlavorConfig.enableNewEventTab = false
    }

    /** A30: the library tab's store button opens the store the flavor's switches pick. */
    @Test
    fun storeButtonOpensThePickedStore() {
        BaseStoreActivity.isEventActive = false // a new process, before the events load
        val main = libraryTab()
        val premium = main.tapStore()
        assertEquals(HalloweenPromotionActivity::class.java.name, premium.component!!.className)
        assertEquals("main", premium.getStringExtra("from"))
        FlavorConfig.christmasStore = true
        assertTrue(main.tapStore().getBooleanExtra("immediate_result", false))
        FlavorConfig.newStore = true
        assertEquals(HintsStoreActivity::class.java.name, main.tapStore().component!!.className)
    }

    /** A34, B06: once the Event tab has loaded a running event, the store button opens the event's store. */
    @Test
    fun storeButtonOpensTheEventStoreWhileAnEventRuns() {
        FlavorConfig.newStore = true
        val main = libraryTab(events = true)
        assertEquals(HalloweenPromotionStoreActivity::class.java.name, main.tapStore().component!!.className)
        FlavorConfig.enableNewEventTab = true
        assertEquals(EventStoreActivity::class.java.name, main.tapStore().component!!.className)
    }

    /** A32: the discount variant of the store shows its picture strip, fed from the store's list. */
    @Test
    fun discountStoreShowsItsPictureStrip() {
        BaseStoreActivity.isEventActive = false // a new process, before the events load
        FlavorConfig.christmasStore = true
        FlavorConfig.discountStore = true
        val store = storeFromButton<ChristmasPromotionStoreActivity>()
        val strip = store.findViewById<AutoScrollRecyclerView>(R.id.rv_auto_scroll)
        assertTrue(strip.adapter is GalleryPreviewAdapter)
        awaitUntil { strip.adapter!!.itemCount == 3 }
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.cl_plan_content_svip).visibility)
    }
}
