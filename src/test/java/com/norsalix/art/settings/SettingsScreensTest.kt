/*
 * Robolectric tests for the home widget and its add-widget page, the feedback form, the developer
 * screen, the remote-config screen, the rate-us prompt and saving a finished picture. Widgets are
 * added through Robolectric's app-widget shadow, which returns each new widget id. The add-widget
 * page is opened after one is added, and its rewards are claimed through the
 * WidgetRewardDialogFragment shown under a tag. Tests check preferences, launched intents, toasts
 * and dialogs. The test that raises the admin version default sets it back in a finally block, so
 * the developer screen opens for the other tests.
 */
package com.norsalix.art.settings

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.PrefGroup
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.CallbackObserver
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.FirebaseVerificationActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.WidgetRewardDialogFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.norsalix.art.widget.PaintingWidgetProvider
import com.paint.by.numbers.color.`fun`.R
import com.smartcross.app.pushmsg.PushMsgManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Started afresh for each test instance and stopped after it.
     */
    private val server = BackendServer.start(0)

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Creates one more instance of the painting widget with its layout and returns the new id.
     * Each call adds another widget.
     */
    private fun addHomeWidget() =
        shadowOf(AppWidgetManager.getInstance(PaintingApplication.instance!!)).createWidget(PaintingWidgetProvider::class.java, R.layout.widget_painting)

    /** The add-widget page, once the home widget has been added. */
    private fun addWidget(): AddWidgetActivity {
        startApp()
        addHomeWidget()
        return Robolectric.buildActivity(AddWidgetActivity::class.java).setup().get()
    }

    /** Claims the reward of the dialog shown under the tag. */
    private fun claim(activity: AddWidgetActivity, tag: String) {
        // Idles first so the dialog the click showed is attached and can be found. It idles again
        // so the claim's work and the dismiss have run.
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as WidgetRewardDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_claim).performClick()
        idle()
    }

    @Test
    fun addWidgetPageShowsItsSteps() {
        val page = addWidget()
        assertEquals("Paint by Number Widget", page.findViewById<TextView>(R.id.tv_widget_name).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_step2).text.toString().contains("Widgets"))
        assertFalse(page.findViewById<TextView>(R.id.tv_step2).text.toString().contains("font"))
        // Opening the page records that it was opened.
        assertTrue(PrefUtils.getPreferences().getBoolean("prefIsOpenWidgetPage", false))
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }

    /** A18, A19: a tap on the home widget opens the app with the widget's id. */
    @Test
    fun homeWidgetOpensTheApp() {
        startApp()
        val id = addHomeWidget()
        // Clicks the widget's inflated views. The launch is recorded on the application, not on an
        // activity.
        shadowOf(AppWidgetManager.getInstance(PaintingApplication.instance!!)).getViewFor(id).performClick()
        val open = shadowOf(PaintingApplication.instance!!).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        // The widget id reaches the splash screen as widget_id.
        assertEquals(id, open.getIntExtra("widget_id", 0))
    }

    /** A18: the widget's ad reward is earned through a rewarded ad, once, even when the widget is added again. */
    @Test
    fun widgetAdRewardIsClaimedOnce() {
        val page = addWidget()
        val ad = page.findViewById<View>(R.id.view_ad)
        assertTrue(ad.isSelected)
        ad.performClick()
        // The ad runs and shows the reward dialog. Its claim gives 2 hints and clears
        // prefAddWidgetAdReward, whose default is true.
        claim(page, "widget_ad_reward")
        assertEquals(2, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        assertFalse(PrefUtils.getPreferences().getBoolean("prefAddWidgetAdReward", true))
        assertFalse(ad.isSelected)
        // Adding the widget again leaves the flag cleared, and a second tap then shows no reward
        // dialog.
        addHomeWidget()
        assertFalse(PrefUtils.getPreferences().getBoolean("prefAddWidgetAdReward", true))
        ad.performClick()
        idle()
        assertNull(page.supportFragmentManager.findFragmentByTag("widget_ad_reward"))
    }

    @Test
    fun widgetHintReward() {
        val page = addWidget()
        val hint = page.findViewById<View>(R.id.view_hint)
        assertTrue(hint.isSelected)
        hint.performClick()
        claim(page, "widget_hint_reward")
        // The hint reward gives 1 hint, and the row is no longer selected.
        assertEquals(1, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        assertFalse(hint.isSelected)
    }

    @Test
    fun viewModelsOutliveRecreationAndObserversCompareByFunction() {
        startApp()
        val controller = Robolectric.buildActivity(AddWidgetActivity::class.java).setup()
        val model = controller.get().getViewModel()
        // recreate destroys and rebuilds the activity, yet the model is the same object.
        assertSame(model, controller.recreate().get().getViewModel())
        val fn: (Any?) -> Unit = {}
        // Two observers that wrap the same function are equal.
        assertEquals(CallbackObserver(fn), CallbackObserver(fn))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun feedbackPicksReasonsAndMailsThem() {
        startApp()
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = form.findViewById<View>(R.id.tv_submit)
        assertFalse(submit.isEnabled)
        val rows = form.findViewById<RecyclerView>(R.id.rv_item_list)
        assertEquals(FeedbackActivity.feedbackReasons.size, rows.adapter!!.itemCount)
        val row = rows.getChildAt(6).findViewById<TextView>(R.id.tv_title)
        assertEquals("The app crashes or freezes", row.text.toString())
        // Ticking a reason enables submit, and clicking submit sends mail.
        row.performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        val mail = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The send intent is narrowed by a mailto: selector.
        assertEquals("mailto:", mail.selector!!.dataString)
        assertEquals("Paint by Number Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun feedbackRowTogglesOff() {
        startApp()
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val row = form.findViewById<RecyclerView>(R.id.rv_item_list).getChildAt(0).findViewById<TextView>(R.id.tv_title)
        row.performClick()
        // A second click unticks the row, which leaves no selection and submit off.
        row.performClick()
        assertTrue(form.adapter.selectedItems.isEmpty())
        assertFalse(form.findViewById<View>(R.id.tv_submit).isEnabled)
    }

    @Test
    fun developerScreenOpensBehindItsPassword() {
        startApp()
        val tools = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        assertFalse(tools.isFinishing)
        // The screen stays open, and entering the shared password hides the password panel.
        tools.etPassword.setText(com.ixvonix.lib.DeveloperClickListener.PASSWORD)
        tools.findViewById<View>(R.id.tv_enter_password).performClick()
        assertEquals(View.GONE, tools.clPassword.visibility)
        tools.findViewById<View>(R.id.tv_show_firebase).performClick()
        assertEquals(FirebaseVerificationActivity::class.java.name, shadowOf(tools).nextStartedActivity.component!!.className)
        // toggle flips the switch on and writes prefShowTestList true.
        tools.switchTestList.toggle()
        assertTrue(PrefUtils.getPreferences().getBoolean("prefShowTestList", false))
    }

    /**
     * A38: the developer rows act on what the app reads: the theme and card event to open, event props and coupons, the
     * daily guide, the puzzle's unlock, a card event done, and the dialogs they name, the log-out dialog's to its end.
     */
    @Test
    fun developerRowsReachWhatTheAppReads() {
        // The guide is marked shown first, so the developer row's reset of it can be seen.
        startApp { putBoolean("prefAlreadyShowDailyGuide", true) }
        val tools = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        tools.etPassword.setText(com.ixvonix.lib.DeveloperClickListener.PASSWORD)
        tools.tvEnterPassword.performClick()
        tools.etThemeId.setText("theme_spring")
        tools.tvTestTheme.performClick()
        assertEquals("theme_spring", shadowOf(tools).nextStartedActivity.getStringExtra("extra_theme_id"))
        tools.tvTestCardEventAdd.performClick()
        tools.tvTestCardEventAd.performClick()
        // The add and ad taps together leave 11 event props.
        assertEquals(11, PrefUtils.getPreferences().getInt("prefEventsPropsCount", 0))
        tools.tvTestGetCardEventCoupon.performClick()
        assertEquals(1, PrefGroup.CARD_TEMPLATE_EVENTS.preferences(tools).getInt("prefCardEventUnlockCoupon", 0))
        tools.findViewById<View>(R.id.tv_daily_guide).performClick()
        assertFalse(PrefUtils.getPreferences().getBoolean("prefAlreadyShowDailyGuide", true))
        tools.etCardEventKey.setText("card_1")
        tools.tvTestCardEvent.performClick()
        assertEquals("card_1", shadowOf(tools).nextStartedActivity.getStringExtra("extra_id"))
        // With the switch on, an event whose dates have passed still counts as in interval. The
        // switch is turned off again after.
        tools.switchCardEvent.isChecked = true
        assertTrue(CardEventInfo("card_1", "2020/1/1", "2020/1/2").isInInterval)
        tools.switchCardEvent.isChecked = false
        tools.etCardEventKey.setText("card_spring")
        tools.tvTestCardEventDone.performClick()
        // Marking card_spring done unlocks all its cards, but not at once.
        awaitUntil { CardEventInfo.getEvent("card_spring")?.isAllUnlocked == true }
        tools.etPuzzleEventKey.setText("puzzle_1")
        tools.tvTestPuzzleUnlockEventAd.performClick()
        assertTrue(PrefUtils.getPreferences().getBoolean("prefPuzzleUnlocked_puzzle_1", false))
        listOf(tools.tvShowUnlockRewardLoadingDialog, tools.tvShowHintRewardLoadingDialog, tools.tvShowLogOutDialog).forEach { it.performClick() }
        tools.supportFragmentManager.executePendingTransactions()
        // Each row shows its dialog. The two reward-loading dialogs carry their task_preview
        // arguments in click order.
        assertEquals(listOf("unlock_pics", "get_hint_when_painting"),
            tools.supportFragmentManager.fragments.filterIsInstance<RewardLoadingDialog>().map { it.requireArguments().getString("task_preview") })
        // A user is signed in so the log-out confirm has one to sign out. The sync state then
        // becomes NONE and no user remains.
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        tools.supportFragmentManager.findFragmentByTag("logout")!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        awaitUntil { PrefUtils.getPreferences().getString("prefLastSyncState", "") == "NONE" }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** F02: a ticked reason stays ticked, and submit on, after its row has scrolled off and back. */
    @Test
    fun tickedReasonSurvivesScrolling() {
        startApp()
        val form = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val rows = form.findViewById<RecyclerView>(R.id.rv_item_list)
        rows.getChildAt(0).findViewById<TextView>(R.id.tv_title).performClick()
        // Scrolling to the last row and back rebinds row 0, so the tick must come from the
        // adapter's selection, not from the old view.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idle()
        rows.scrollToPosition(0)
        idle()
        assertEquals(setOf(FeedbackActivity.feedbackReasons[0]), form.adapter.selectedItems)
        assertTrue(form.findViewById<View>(R.id.tv_submit).isEnabled)
    }

    @Test
    fun developerScreenClosesBelowTheAdminVersion() {
        startApp()
        // With the default at 34 the screen finishes as soon as it opens. The finally block puts 0
        // back.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("admin_version_code" to 34L))
        try {
            assertTrue(Robolectric.buildActivity(DeveloperActivity::class.java).setup().get().isFinishing)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("admin_version_code" to 0L))
        }
    }

    @Test
    fun pushStyleRowSendsATestPush() {
        startApp()
        val tools = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        tools.findViewById<View>(R.id.tv_test_push_style_3).performClick()
        // Style 3 sends a test push, with this action and a message whose JSON has style 3.
        assertEquals("action_reg_msg", PushMsgManager.lastAction)
        assertTrue(PushMsgManager.lastBundle!!.getString("msg")!!.contains("\"style\":3"))
    }

    @Test
    fun remoteConfigScreenListsTheKeys() {
        startApp()
        val screen = Robolectric.buildActivity(FirebaseVerificationActivity::class.java).setup().get()
        // The received value shows false, and there is one row per remote-config key,
        // admin_version_code among them.
        assertEquals("false", screen.findViewById<TextView>(R.id.tv_received_value).text.toString())
        assertEquals(screen.firebaseAdapter.keyList.size, screen.firebaseAdapter.itemCount)
        assertTrue(screen.firebaseAdapter.keyList.contains("admin_version_code"))
    }

    @Test
    fun rateUsAsksOnTheMainScreenAfterFinishedPictures() {
        startApp { putBoolean("prefAppContinueClicked", true); putStringSet("prefTaskFinishIdSet", setOf("a", "b", "c")) }
        Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup()
        // With three finished pictures and continue clicked, the main screen shows the rate-us
        // dialog and records that it did.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(PrefUtils.getPreferences().getBoolean("prefRateUsDialogShowed", false))
    }

    @Test
    fun rateUsWaitsForEnoughFinishedPictures() {
        startApp { putBoolean("prefAppContinueClicked", true); putStringSet("prefTaskFinishIdSet", setOf("a", "b")) }
        Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup()
        // Two finished pictures are not enough, so no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun finishedPictureIsSavedToTheGallery() {
        startApp()
        val brief = PaintingTaskBrief(id = "flower_09")
        // visible attaches the window, so the views are laid out before done is clicked.
        val paint = Robolectric.buildActivity(PaintingTaskActivity::class.java,
            PaintingTaskActivity.createIntent(PaintingApplication.instance!!, brief, "library")).setup().visible().get()
        paint.findViewById<View>(R.id.tv_done).performClick()
        val next = shadowOf(paint).nextStartedActivity
        val finished = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity::class.java, next).setup().visible().get()
        // The finished screen can give an image of the finished picture.
        assertNotNull(finished.paintingTask!!.getFinishImage(finished))
        finished.findViewById<EditText>(R.id.et_text).setText("For Mum")
        finished.findViewById<View>(R.id.tv_save).performClick()
        // Save, with a caption typed, stores the image and shows its toast only after some wait.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast())
        // Continue records the click, and flower_09 is in the finished set.
        finished.findViewById<View>(R.id.tv_continue).performClick()
        assertTrue(PrefUtils.getPreferences().getBoolean("prefAppContinueClicked", false))
        assertTrue(PrefUtils.getPreferences().getStringSet("prefTaskFinishIdSet", null)!!.contains("flower_09"))
    }
}
