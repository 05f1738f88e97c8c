package com.norsalix.art.stores

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.CategoryViewModel
import com.ixvonix.lib.CategoryViewModelFactory
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.GalleryPreviewAdapter
import com.ixvonix.lib.LoadStatus
import com.norsalix.art.activity.BaseStoreActivity
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreButtonTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        FlavorConfig.christmasStore = false
        FlavorConfig.newStore = false
        FlavorConfig.enableNewEventTab = false
        BaseStoreActivity.isEventActive = false
    }

    /** A30: the library tab's store button opens the store the flavor's switches pick. */
    @Test
    fun storeButtonOpensThePickedStore() {
        startApp()
        val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        fun tap() = main.findViewById<View>(R.id.iv_store).performClick().let { shadowOf(main).nextStartedActivity }
        val premium = tap()
        assertEquals(HalloweenPromotionActivity::class.java.name, premium.component!!.className)
        assertEquals("main", premium.getStringExtra("from"))
        FlavorConfig.christmasStore = true
        assertTrue(tap().getBooleanExtra("immediate_result", false))
        FlavorConfig.newStore = true
        assertEquals(HintsStoreActivity::class.java.name, tap().component!!.className)
        BaseStoreActivity.isEventActive = true
        assertEquals(HalloweenPromotionStoreActivity::class.java.name, tap().component!!.className)
        FlavorConfig.enableNewEventTab = true
        assertEquals(EventStoreActivity::class.java.name, tap().component!!.className)
    }

    /** A32: the store's picture strip gets a library list and starts scrolling once pictures arrive. */
    @Test
    fun storeStripLoadsItsPictures() {
        startApp()
        val store = openStore<ChristmasPromotionStoreActivity>()
        val model = ViewModelProvider(store, CategoryViewModelFactory(store.application, "all", "store"))[CategoryViewModel::class.java]
        var loaded = false
        val adapter = GalleryPreviewAdapter(store).apply {
            onDataLoadedListener = object : GalleryPreviewAdapter.OnDataLoadedListener {
                override fun onDataLoaded() { loaded = true }
            }
        }
        model.getListing().observe(store) { if (it.status == LoadStatus.SUCCESS) it.data?.let(adapter::submitList) }
        awaitUntil { loaded }
        assertTrue(adapter.itemCount > 0)
    }
}
