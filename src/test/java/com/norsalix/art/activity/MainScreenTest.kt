package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.ixvonix.lib.EventDataManager
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.Resource
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.discover.openDiscover
import com.norsalix.art.model.EventPageData
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    /** The main screen as the splash opens it for a launch (a push, a widget) with these extras. */
    private fun launch(extras: Intent): PaintingTaskListActivity {
        startApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, extras).setup().get()
        awaitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        controller = Robolectric.buildActivity(PaintingTaskListActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        return controller.get()
    }

    private lateinit var controller: ActivityController<PaintingTaskListActivity>

    private val PaintingTaskListActivity.page get() = supportFragmentManager.findFragmentById(R.id.fl_library)

    /** D03: a push names an event; the main screen opens it once, also when only the refresh brings it, not again on a return. */
    @Test
    fun pushOpensTheEventItNames() {
        val pageData = EventDataManager.eventRepository.pageData
        val cached = Resource(true, EventPageData(emptyList(), emptyList()))
        pageData.value = cached
        val main = launch(Intent().putExtra("from", "push").putExtra("targetValue", "card_spring"))
        awaitUntil { pageData.value !== cached && shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CardEventActivity::class.java.name, next.component!!.className)
        assertEquals("card_spring", next.getStringExtra("extra_id"))
        val shown = pageData.value
        controller.pause().stop().restart().resume()
        awaitUntil { pageData.value !== shown }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** D03: a widget's event opens as from the widget. */
    @Test
    fun widgetOpensItsEvent() {
        val events = launch(Intent().putExtra("widget_id", 5).putExtra("key_move_to_subpage_key", "5iKwYwQcOQ")).page as EventFragment
        awaitUntil { events.childFragmentManager.findFragmentByTag("princess_event") != null }
        assertEquals("widget", events.childFragmentManager.findFragmentByTag("princess_event")!!.requireArguments().getString("extra_from"))
    }

    /** D08: a launch naming a My Works page opens it. */
    @Test
    fun launchOpensTheMyWorksPageItNames() {
        val myWorks = launch(Intent().putExtra("key_move_to_subpage_int", 2)).page as MyWorksFragment
        assertEquals(2, myWorks.pager.currentItem)
    }

    /** C46: a second tap on the open tab keeps its page and scrolls it to the top, frame by frame. */
    @Test
    fun secondTapOnTheOpenTabScrollsToTheTop() {
        val (main, discover) = openDiscover()
        discover.binding.scrollView.scrollTo(0, 300)
        main.findViewById<View>(R.id.tv_tab_discover).performClick()
        val screen = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.window.decorView.draw(screen)
            discover.binding.scrollView.scrollY == 0
        }
        assertSame(discover, main.page)
    }

    /** C46: on the library tab, a second tap brings the open category's grid back to its first row. */
    @Test
    fun secondTapOnTheLibraryTabScrollsItsGridToTheTop() {
        val main = launch(Intent())
        val library = main.page as PaintingTaskListContainerFragment
        val grid = library.childFragmentManager.fragments.filterIsInstance<PaintingTaskListFragment>().first { it.isResumed }.recyclerView!!
        awaitUntil { grid.childCount > 1 }
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        main.findViewById<View>(R.id.tv_tab_library).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, grid.getChildAdapterPosition(grid.getChildAt(0)))
        assertSame(library, main.page)
    }

    /** D09: server replies come on the main thread: with the server down, a sign-in fails. */
    @Test
    fun signInWithTheServerDownFails() {
        server.stop()
        val myWorks = launch(Intent().putExtra("key_move_to_subpage_int", 0)).page as MyWorksFragment
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        myWorks.onActivityResult(9000, Activity.RESULT_OK, null)
        awaitUntil { PrefUtils.getPreferences().getString("prefLastSyncState", "") == "FAILED" }
        assertEquals("Log in failed", ShadowToast.getTextOfLatestToast())
    }
}
