package com.norsalix.art.cardnav

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.norsalix.art.view.CardNavView
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The card bar of the library tab, from the main screen, with the server replacement's five cards. */
@RunWith(RobolectricTestRunner::class)
class CardNavTest {
    private val server = BackendServer.start(0)
    private lateinit var activity: PaintingTaskListActivity
    private lateinit var bar: CardNavView

    @After
    fun stopServer() = server.stop()

    private fun openBar(): PaintingTaskListContainerFragment {
        startApp()
        activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        bar = activity.findViewById(R.id.card_nav)
        awaitUntil { bar.childCount == 5 && bar.getChildAt(0).width > 0 }
        return activity.supportFragmentManager.fragments[0] as PaintingTaskListContainerFragment
    }

    /** C19: one view per card, shown, the wide theme card twice as wide as a square one. */
    @Test
    fun barShowsTheServerCards() {
        openBar()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(2.0, bar.getChildAt(1).width / bar.getChildAt(0).width.toDouble(), 0.1)
        assertNotNull(bar.getChildAt(3).findViewById(R.id.iv_card))
    }

    /** C20: the category card turns the library to that category's page. */
    @Test
    fun categoryCardTurnsThePage() {
        val container = openBar()
        bar.getChildAt(0).performClick()
        assertEquals(PaintingTaskListContainerFragment.CATEGORIES.indexOf("flower"), container.pager.currentItem)
    }

    /** C23: a card in view readies, once idle, the intent of its theme. */
    @Test
    fun shownCardReadiesItsTheme() {
        val container = openBar()
        awaitUntil { container.themeIntents.isNotEmpty() }
        val intent = container.themeIntents["card_spring,spring"]!![GoToThemeIntentType.Direct]!!
        assertEquals("spring", intent.getStringExtra("extra_theme_id"))
    }

    /** C21: the theme card opens the theme screen. */
    @Test
    fun themeCardOpensTheTheme() {
        val container = openBar()
        awaitUntil { container.themeIntents.isNotEmpty() }
        bar.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThemeDetailActivity::class.java.name, started.component!!.className)
        assertEquals("spring", started.getStringExtra("extra_theme_id"))
    }

    /** C22: the app card opens the app's dialog; closing it lets the library forget it. */
    @Test
    fun appCardShowsTheAppDialog() {
        val container = openBar()
        bar.getChildAt(2).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Another app", dialog.findViewById<TextView>(R.id.tv_app_name).text.toString())
        dialog.findViewById<View>(R.id.tv_install).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", shadowOf(activity).nextStartedActivity.dataString)
        awaitUntil { container.cardDialog == null }
    }

    /** C24: the search card opens the search screen on its word, which cannot be changed there. */
    @Test
    fun searchCardOpensSearchOnItsWord() {
        openBar()
        bar.getChildAt(3).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("mandala", intent.getStringExtra("keyword"))
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val field = search.findViewById<EditText>(R.id.et_search)
        assertEquals("mandala", field.text.toString())
        assertFalse(field.isEnabled)
    }
}
