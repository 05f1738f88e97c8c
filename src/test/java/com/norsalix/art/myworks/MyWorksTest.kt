/*
 * Tests the My Works tab and account sync against a local BackendServer, signing FirebaseAuth in
 * by hand as "local-account". openMyWorks boots the app and switches to the tab. signIn feeds the
 * fragment the request-9000 result and waits until prefLastSyncState reads SYNCED. saved reads
 * back what the server stored for that account under a given type. The tests then cover the tab
 * pages, badges, unlocks and long presses, and also what sync uploads, restores and shows on its
 * panels. Teardown only signs out and stops the server; it does not clear preferences or the
 * database.
 */
package com.norsalix.art.myworks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.SnapshotKeys
import com.ixvonix.lib.SyncProgressHolder
import com.ixvonix.lib.SyncStateHolder
import com.ixvonix.lib.TaskUnlockRecorder
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.fragment.HighlightImageFragment
import com.norsalix.art.activity.fragment.LoginFragment
import com.norsalix.art.database.DatabaseHolder
import com.norsalix.art.model.PaintingTask
import java.io.File
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SaveSyncManager
import com.ixvonix.lib.TaskDataManager
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.LocalTaskListFragment
import com.norsalix.art.activity.fragment.LogInDifferentDeviceDialog
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyWorksTest {
    /**
     * A fresh server on a free port for every test instance.
     */
    private val server = BackendServer.start(0)
    /**
     * A getter, so every use fetches the preferences again instead of holding one instance from
     * construction.
     */
    private val prefs get() = PrefUtils.getPreferences()

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    /** The main screen with its My Works tab tapped. */
    private fun openMyWorks(): Pair<PaintingTaskListActivity, MyWorksFragment> {
        startApp()
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_tab_my_works).performClick()
        // The tab click swaps the fragment in fl_library asynchronously, so the cast waits until
        // it is there.
        awaitUntil { activity.supportFragmentManager.findFragmentById(R.id.fl_library) is MyWorksFragment }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fl_library) as MyWorksFragment
    }

    /**
     * Returns null while the server has nothing of that type for local-account, which lets tests
     * wait for an upload. Otherwise it returns the stored bytes as UTF-8 text.
     */
    private fun saved(type: String) = server.saved("local-account", type)?.toString(Charsets.UTF_8)

    /** Signs in as the code does for request 9000, and waits for the sync to finish. */
    private fun signIn(fragment: MyWorksFragment) {
        // The user must already be signed in when the result arrives. failedLogInShowsTheToast
        // sends the same result with nobody signed in, and that fails.
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        fragment.onActivityResult(9000, Activity.RESULT_OK, null)
        awaitUntil { prefs.getString("prefLastSyncState", "") == "SYNCED" }
    }

    @Test
    fun tabsPageThroughTheUsersPictures() {
        val (activity, fragment) = openMyWorks()
        PaintingRepository.saveState("pic_done", ExecuteStatus.Done)
        TaskDataManager.refresh()
        val done = PaintingRepository.getStatesByStatus(ExecuteStatus.Done)
        // Waits until the Done tab's count text equals the number of Done states in the
        // repository.
        awaitUntil { fragment.tvTabDoneCount.text.toString() == done.size.toString() }
        activity.findViewById<View>(R.id.tab_done).performClick()
        // Index 1 of the pager is the Done page.
        assertEquals(1, fragment.pager.currentItem)
        assertTrue(fragment.clTabDone.isSelected)
        // The pager adapter's fragment 1 is the Done page's list, and its rows should match the
        // repository's Done states one for one.
        val rows = (fragment.pagerAdapter.getFragment(1) as LocalTaskListFragment).recyclerView!!
        awaitUntil { rows.adapter!!.itemCount == done.size }
        // the database outlives a test: the new picture is the last row
        rows.scrollToPosition(done.size - 1)
        awaitUntil { (0 until rows.childCount).any { (rows.getChildAt(it) as TextView).text == "pic_done" } }
    }

    @Test
    fun failedLogInShowsTheToast() {
        val (_, fragment) = openMyWorks()
        // Same request code and result as signIn, but with no Firebase user. This is expected to
        // show the failure toast and store FAILED.
        fragment.onActivityResult(9000, Activity.RESULT_OK, null)
        assertEquals("Log in failed", ShadowToast.getTextOfLatestToast())
        assertEquals("FAILED", prefs.getString("prefLastSyncState", ""))
    }

    @Test
    fun signInFromMyWorksSyncsAndShowsTheAccount() {
        val (activity, fragment) = openMyWorks()
        activity.findViewById<View>(R.id.tv_log_in_button).performClick()
        // Robolectric recorded the Google sign-in request instead of launching it. Building
        // SignInHubActivity from that intent produces a result intent, which is handed back to the
        // activity as the hub's answer.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component!!.className)
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).create().get()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(hub).resultIntent)
        // Waits for both the synced panel and the device record on the server, because they become
        // true separately.
        awaitUntil { fragment.clLogInSynced!!.visibility == View.VISIBLE && saved("type_device_info") != null }
        assertEquals("Local player", fragment.tvSyncedAccountName!!.text.toString())
        // The stored device record must name this install's device id.
        assertTrue(saved("type_device_info")!!.contains(SaveSyncManager.getDeviceId(activity)))
    }

    @Test
    fun firstLogInUploadsThisInstall() {
        val (activity, fragment) = openMyWorks()
        // Nine diamonds set before the log-in are expected on the server as the JSON
        // {"diamondCount":9}.
        prefs.edit().putInt("prefDiamondCount", 9).commit()
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        fragment.onActivityResult(9000, Activity.RESULT_OK, null)
        // Waits for the execute-state upload. By then the diamond and device records are expected
        // to be stored too.
        awaitUntil { saved("type_execute") != null }
        assertEquals("{\"diamondCount\":9}", saved("type_diamond"))
        assertTrue(saved("type_device_info")!!.contains(SaveSyncManager.getDeviceId(activity)))
    }

    @Test
    fun secondInstallGetsBackEveryType() {
        val (activity, fragment) = openMyWorks()
        // Gives each synced preference a distinct value, so every one can be told apart after the
        // restore.
        prefs.edit().putInt("prefDiamondCount", 5).putStringSet("prefUnlockedTaskIds", setOf("t1")).putInt("prefRewardHintCount", 4)
            .putInt("prefAdTicketCount", 2).putBoolean("prefPlayMusic", true).putInt("prefSkin", 1)
            .putLong("prefLastChristmasPromotionTimestamp", 1000).putStringSet("prefThemeRewardIdSet", setOf("spring"))
            .putStringSet("prefRewardTaskIds", setOf("r1")).commit()
        PaintingRepository.saveState("p1", ExecuteStatus.Done)
        // Writes three bytes to p1's executed-image path. After the second install's restore, the
        // file must hold the same bytes.
        val image = File(PaintingTask.getExecutedPath(activity, "p1")).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        signIn(fragment)
        // The first sign-in must upload something under every key that SnapshotKeys lists.
        assertTrue(SnapshotKeys.keys().all { saved(it) != null })
        // another install: its own device id, fewer diamonds, another unlocked picture, nothing painted
        FirebaseAuth.getInstance().signOut()
        // Rebuilds a second install's local state: preferences wiped except 2 diamonds and unlock
        // t2, the execute_state table emptied, and the image file removed.
        prefs.edit().clear().putInt("prefDiamondCount", 2).putStringSet("prefUnlockedTaskIds", setOf("t2")).commit()
        DatabaseHolder.database.delete("execute_state", null, null)
        image.delete()
        signIn(fragment)
        // Unlocked tasks are merged, so the server's t1 and the local t2 both remain. Counters and
        // flags take the server's values: 5 diamonds replaces the local 2, and the other cleared
        // values return as uploaded.
        assertEquals(setOf("t1", "t2"), TaskUnlockRecorder.tasks.value!!.map { it.taskId }.toSet())
        assertEquals(setOf("t1", "t2"), prefs.getStringSet("prefUnlockedTaskIds", null))
        assertEquals(listOf(5, 4, 2, 1), listOf("prefDiamondCount", "prefRewardHintCount", "prefAdTicketCount", "prefSkin").map { prefs.getInt(it, 0) })
        assertTrue(prefs.getBoolean("prefPlayMusic", false))
        assertEquals(1000L, prefs.getLong("prefLastChristmasPromotionTimestamp", 0))
        assertEquals(setOf("spring"), prefs.getStringSet("prefThemeRewardIdSet", null))
        assertEquals(setOf("r1"), prefs.getStringSet("prefRewardTaskIds", null))
        // The restore is expected to leave achievement ids "1" and "3" among those achieved.
        assertTrue(prefs.getStringSet("prefAchievedIds", null)!!.containsAll(setOf("1", "3")))
        // p1's Done state and its image file both come back from the account.
        assertTrue(PaintingRepository.getStatesByStatus(ExecuteStatus.Done).any { it.id == "p1" })
        assertArrayEquals(byteArrayOf(1, 2, 3), image.readBytes())
    }

    /** B13, F05: logging in again from Settings signs the user's account back in and uploads the settings to it. */
    @Test
    fun settingsLogInUploadsTheSettings() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        activity.findViewById<View>(R.id.iv_settings).performClick()
        // Builds the settings screen from the intent recorded for the settings icon click.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The skin is changed after the first sync, so the later upload can only contain 1 if
        // settings are sent again.
        prefs.edit().putInt("prefSkin", 1).commit()
        settings.findViewById<View>(R.id.tv_log_out).performClick()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tv_log_out).visibility)
        // Runs the main looper's pending work so the LoginFragment shown after log-out is attached
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        (settings.supportFragmentManager.findFragmentByTag("login") as LoginFragment).requireView().findViewById<View>(R.id.tv_log_in).performClick()
        // Same hub round trip as the My Works sign-in, but aimed at the settings screen.
        val request = shadowOf(settings).nextStartedActivityForResult
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).create().get()
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(hub).resultIntent)
        awaitUntil { saved("type_settings")!!.contains("\"prefSkin\":1") }
        assertEquals("local-account", FirebaseAuth.getInstance().currentUser!!.uid)
    }

    /** D10: a full sync marks the account synced once, when the whole sync has ended. */
    @Test
    fun fullSyncMarksSyncedAtItsEnd() {
        val (_, fragment) = openMyWorks()
        // the first log-in stores this install's device record, so the next one is a full sync
        signIn(fragment)
        // Reads the current sync percentage each time the state turns SYNCED, so the list shows
        // when the SYNCED state was set.
        val progress = (SaveSyncManager.progressHolder.value as SyncProgressHolder).liveProgress
        val syncedAt = mutableListOf<Int?>()
        (SaveSyncManager.syncStateHolder.value as SyncStateHolder).liveState.observeForever { if (it.state == "SYNCED") syncedAt += progress.value }
        // observeForever delivers the current state right away, and that is the SYNCED state from
        // the first sign-in. Clearing drops that entry, so only the second sync counts.
        syncedAt.clear()
        signIn(fragment)
        awaitUntil { syncedAt.isNotEmpty() }
        // One SYNCED event, set with progress at 100, means the state was marked once and only at
        // the end.
        assertEquals(listOf(100), syncedAt)
    }

    /** F05: the premium screen uploads the time it was shown. */
    @Test
    fun premiumScreenUploadsItsSharedPreference() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        Robolectric.buildActivity(HalloweenPromotionActivity::class.java, Intent(activity, HalloweenPromotionActivity::class.java)).setup()
        // Reads the timestamp the promotion screen stored on setup, then expects exactly that
        // value in the uploaded JSON.
        val shown = prefs.getLong("prefLastChristmasPromotionTimestamp", 0)
        awaitUntil { saved("type_shared_preference") == "{\"lastChristmasPromotionTimestamp\":$shown}" }
    }

    /** D10: the syncing panel's text follows the sync's progress. */
    @Test
    fun syncingTextFollowsTheProgress() {
        val (activity, fragment) = openMyWorks()
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        SaveSyncManager.setLastSyncState(activity, "SYNCING")
        // With the state SYNCING and progress at 60, the panel text is expected to read "Syncing
        // 60%" immediately, without any wait.
        SaveSyncManager.setSyncProgress(60)
        assertEquals("Syncing 60%", fragment.tvSyncingDescription!!.text.toString())
    }

    @Test
    fun otherDeviceDialogSwitchAccountLogsOut() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        // this install now has another id than the one the account's record names
        prefs.edit().remove("prefSavedGameDeviceId").commit()
        SaveSyncManager.showDifferentDeviceDialog(activity, "type_diamond")
        // a second check before the first dialog is up tells by a toast instead of stacking a dialog
        SaveSyncManager.showDifferentDeviceDialog(activity, "type_diamond")
        awaitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.log_in_on_different_device) }
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("log_in_on_different_device") != null }
        // Two calls produced a toast and a single dialog, not two stacked dialogs.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is LogInDifferentDeviceDialog })
        val dialog = activity.supportFragmentManager.findFragmentByTag("log_in_on_different_device") as LogInDifferentDeviceDialog
        dialog.requireView().findViewById<View>(R.id.btn_switch_account).performClick()
        // Switching account is expected to set the state to NONE, sign the user out and show the
        // not-logged-in panel.
        awaitUntil { prefs.getString("prefLastSyncState", "") == "NONE" }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.VISIBLE, fragment.llNotLogIn!!.visibility)
    }

    @Test
    fun signOutFromTheAccountAvatar() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        fragment.ivAccountImage!!.performClick()
        // Tapping the avatar shows a confirmation tagged "logout", and confirming signs the user
        // out just as switching account does.
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("logout") != null }
        activity.supportFragmentManager.findFragmentByTag("logout")!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        awaitUntil { prefs.getString("prefLastSyncState", "") == "NONE" }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.VISIBLE, fragment.llNotLogIn!!.visibility)
    }

    @Test
    fun syncStateChoosesThePanel() {
        val (activity, fragment) = openMyWorks()
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        SaveSyncManager.setLastSyncState(activity, "SYNCING")
        // Each sync state picks its own panel. SYNCING shows the syncing layout with the account
        // name, and SYNCED shows the synced layout.
        assertEquals(View.VISIBLE, fragment.llLogInSyncing!!.visibility)
        assertEquals("Local player", fragment.tvSyncingAccountName!!.text.toString())
        SaveSyncManager.setLastSyncState(activity, "SYNCED")
        assertEquals(View.VISIBLE, fragment.clLogInSynced!!.visibility)
        // The synced panel shows the time string that the sync stored in preferences.
        assertEquals(prefs.getString("prefLastSyncTimeString", null), fragment.tvSyncedLastSyncTimeValue!!.text.toString())
    }

    @Test
    fun honoursOpenAchievements() {
        val (activity, fragment) = openMyWorks()
        fragment.clAchievementBadgeList!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AchievementActivity::class.java.name, intent.component!!.className)
        // Opening achievements from the badge list always carries a key_achievement_type extra.
        assertTrue(intent.hasExtra("key_achievement_type"))
        // C01: the badge row shows each achievement's progress, and a badge tap opens them
        PaintingRepository.saveState("pic_done", ExecuteStatus.Done)
        TaskDataManager.refresh()
        val badges = fragment.rvAchievementBadge!!
        // One finished picture should make the first badge read "First picture 1/1" once the data
        // refreshes.
        awaitUntil { badges.childCount > 0 && (badges.getChildAt(0) as TextView).text == "First picture 1/1" }
        badges.getChildAt(0).performClick()
        val honours = Robolectric.buildActivity(AchievementActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = honours.findViewById<RecyclerView>(R.id.rv_achievements)
        awaitUntil { list.childCount > 0 }
        // The achievements screen opened from the badge should show the same first entry and
        // progress.
        assertEquals("First picture 1/1", (list.getChildAt(0) as TextView).text.toString())
    }

    /** The in-progress page of My Works, once built. */
    private fun inProgressPage(fragment: MyWorksFragment): LocalTaskListFragment {
        // Waits until page 0 of the pager has a view before returning it.
        awaitUntil { fragment.pagerAdapter.getFragment(0)?.view != null }
        return fragment.pagerAdapter.getFragment(0) as LocalTaskListFragment
    }

    /** The collection page, listing one collected picture that is neither begun nor unlocked. */
    private fun lockedRow(activity: Activity, fragment: MyWorksFragment, id: String): Pair<LocalTaskListFragment, RecyclerView> {
        // Only the collected set names the id, so the collection page is expected to hold exactly
        // this one row. Tapping it has to unlock it before it can be opened.
        prefs.edit().putStringSet("prefCollectedTaskIds", setOf(id)).commit()
        activity.findViewById<View>(R.id.tab_collection).performClick()
        TaskDataManager.refresh()
        awaitUntil { fragment.pagerAdapter.getFragment(2)?.view != null }
        val page = fragment.pagerAdapter.getFragment(2) as LocalTaskListFragment
        awaitUntil { page.recyclerView!!.childCount == 1 }
        return page to page.recyclerView!!
    }

    @Test
    fun lockedRowIsUnlockedThroughTheAd() {
        val (activity, fragment) = openMyWorks()
        val (page, rows) = lockedRow(activity, fragment, "task_42")
        val displaying = mutableListOf<Boolean>()
        // Records every isDisplayingAd value. The expected false, true, false is the starting
        // value, the ad showing and the ad ending.
        fragment.adTicketViewModel.isDisplayingAd.observeForever { displaying += it }
        rows.getChildAt(0).performClick()
        // The page's loading view is expected to show from the tap until the unlock is stored.
        assertEquals(View.VISIBLE, page.loadingView!!.visibility)
        awaitUntil { prefs.getStringSet("prefUnlockedTaskIds", emptySet())!!.contains("task_42") }
        assertEquals(View.GONE, page.loadingView!!.visibility)
        // the floating ad ticket hid while the ad showed
        assertEquals(listOf(false, true, false), displaying)
        // The first tap only unlocks the row and starts no activity. A second tap is needed to
        // open the painting screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        rows.getChildAt(0).performClick()
        assertEquals(PaintingTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unlockedTaskIsKeptAndUploaded() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        val (page, rows) = lockedRow(activity, fragment, "task_7")
        rows.getChildAt(0).performClick()
        // With an account signed in, the unlock is expected to reach the server under
        // type_unlock_task.
        awaitUntil { saved("type_unlock_task")?.contains("task_7") == true }
        // pendingUnlockTask still names task_7 after the upload.
        assertEquals("task_7", page.pendingUnlockTask!!.id)
    }

    /** D08: a long press shows the picture full screen over the dimmed tab until its highlight closes. */
    @Test
    fun longPressShowsTheItemFullScreen() {
        val (activity, fragment) = openMyWorks()
        // A Processing state puts pic_open on the in-progress page.
        PaintingRepository.saveState("pic_open", ExecuteStatus.Processing)
        TaskDataManager.refresh()
        val page = inProgressPage(fragment)
        val rows = page.recyclerView!!
        awaitUntil { (0 until rows.childCount).any { (rows.getChildAt(it) as TextView).text == "pic_open" } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as TextView).text == "pic_open" }.performLongClick()
        // Runs the queued transaction so the highlight fragment can be found by its tag.
        page.childFragmentManager.executePendingTransactions()
        val highlight = page.childFragmentManager.findFragmentByTag("highlightImageFragment") as HighlightImageFragment
        assertEquals(View.VISIBLE, fragment.notHighlightArea!!.visibility)
        // Tapping tv_get is expected to close the highlight, hide the dimmed area and open the
        // painting screen.
        highlight.requireView().findViewById<View>(R.id.tv_get).performClick()
        awaitUntil { fragment.notHighlightArea!!.visibility == View.GONE }
        assertEquals(PaintingTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
