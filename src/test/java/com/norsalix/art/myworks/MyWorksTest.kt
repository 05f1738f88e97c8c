package com.norsalix.art.myworks

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SaveSyncManager
import com.ixvonix.lib.TaskDataManager
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.model.Achievement
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.LocalTaskListFragment
import com.norsalix.art.activity.fragment.LogInDifferentDeviceDialog
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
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
    private val server = BackendServer.start(0)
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
        awaitUntil { activity.supportFragmentManager.findFragmentById(R.id.fl_library) is MyWorksFragment }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fl_library) as MyWorksFragment
    }

    private fun saved(type: String) = server.saved("local-account", type)?.toString(Charsets.UTF_8)

    /** Signs in as the code does for request 9000, and waits for the sync to finish. */
    private fun signIn(fragment: MyWorksFragment) {
        FirebaseAuth.getInstance().signIn("local-account", "Local player")
        fragment.onActivityResult(9000, Activity.RESULT_OK, null)
        awaitUntil { prefs.getString("prefLastSyncState", "") == "SYNCED" && saved("type_diamond") != null }
    }

    @Test
    fun tabsPageThroughTheUsersPictures() {
        val (activity, fragment) = openMyWorks()
        PaintingRepository.saveState("pic_done", ExecuteStatus.Done)
        TaskDataManager.refresh()
        val done = PaintingRepository.getStatesByStatus(ExecuteStatus.Done)
        awaitUntil { fragment.tvTabDoneCount.text.toString() == done.size.toString() }
        activity.findViewById<View>(R.id.tab_done).performClick()
        assertEquals(1, fragment.pager.currentItem)
        assertTrue(fragment.clTabDone.isSelected)
        val rows = (fragment.pagerAdapter.getFragment(1) as LocalTaskListFragment).recyclerView!!
        awaitUntil { rows.childCount == done.size }
        assertTrue((0 until rows.childCount).any { (rows.getChildAt(it) as TextView).text == "pic_done" })
    }

    @Test
    fun failedLogInShowsTheToast() {
        val (_, fragment) = openMyWorks()
        fragment.onActivityResult(9000, Activity.RESULT_OK, null)
        assertEquals("Log in failed", ShadowToast.getTextOfLatestToast())
        assertEquals("FAILED", prefs.getString("prefLastSyncState", ""))
    }

    @Test
    fun signInFromMyWorksSyncsAndShowsTheAccount() {
        val (activity, fragment) = openMyWorks()
        activity.findViewById<View>(R.id.tv_log_in_button).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component!!.className)
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).create().get()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(hub).resultIntent)
        awaitUntil { fragment.clLogInSynced!!.visibility == View.VISIBLE && saved("type_device_info") != null }
        assertEquals("Local player", fragment.tvSyncedAccountName!!.text.toString())
        assertTrue(saved("type_device_info")!!.contains(SaveSyncManager.getDeviceId(activity)))
    }

    @Test
    fun firstLogInUploadsThisInstall() {
        val (activity, fragment) = openMyWorks()
        prefs.edit().putInt("prefDiamondCount", 9).commit()
        val connectivity = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        signIn(fragment)
        assertEquals("{\"diamondCount\":9}", saved("type_diamond"))
        assertTrue(saved("type_device_info")!!.contains(SaveSyncManager.getDeviceId(activity)))
    }

    @Test
    fun secondInstallDownloadsAndMergesTheSave() {
        val (_, fragment) = openMyWorks()
        prefs.edit().putInt("prefDiamondCount", 5).putStringSet("prefUnlockedTaskIds", setOf("t1")).commit()
        signIn(fragment)
        assertEquals("{\"diamondCount\":5}", saved("type_diamond"))
        // another install: its own device id, fewer diamonds, another unlocked picture
        FirebaseAuth.getInstance().signOut()
        prefs.edit().clear().putInt("prefDiamondCount", 2).putStringSet("prefUnlockedTaskIds", setOf("t2")).commit()
        signIn(fragment)
        awaitUntil { saved("type_unlock_task")!!.contains("t1") && saved("type_unlock_task")!!.contains("t2") }
        assertEquals(5, prefs.getInt("prefDiamondCount", 0))
        assertEquals(setOf("t1", "t2"), prefs.getStringSet("prefUnlockedTaskIds", null))
    }

    @Test
    fun otherDeviceDialogSwitchAccountLogsOut() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        // this install now has another id than the one the account's record names
        prefs.edit().remove("prefSavedGameDeviceId").commit()
        val connectivity = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        SaveSyncManager.showDifferentDeviceDialog(activity, "type_diamond")
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("log_in_on_different_device") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("log_in_on_different_device") as LogInDifferentDeviceDialog
        dialog.requireView().findViewById<View>(R.id.btn_switch_account).performClick()
        awaitUntil { prefs.getString("prefLastSyncState", "") == "NONE" }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.VISIBLE, fragment.llNotLogIn!!.visibility)
    }

    @Test
    fun signOutFromTheAccountAvatar() {
        val (activity, fragment) = openMyWorks()
        signIn(fragment)
        fragment.ivAccountImage!!.performClick()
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
        assertEquals(View.VISIBLE, fragment.llLogInSyncing!!.visibility)
        assertEquals("Local player", fragment.tvSyncingAccountName!!.text.toString())
        SaveSyncManager.setLastSyncState(activity, "SYNCED")
        assertEquals(View.VISIBLE, fragment.clLogInSynced!!.visibility)
        assertEquals(prefs.getString("prefLastSyncTimeString", null), fragment.tvSyncedLastSyncTimeValue!!.text.toString())
    }

    @Test
    fun honoursOpenAchievements() {
        val (activity, fragment) = openMyWorks()
        fragment.clAchievementBadgeList!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AchievementActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.hasExtra("key_achievement_type"))
        // C01: a badge tap opens the same screen
        fragment.achievementAdapter!!.itemClickListener.onAchievementClick(Achievement(1, "First picture"))
        assertEquals(AchievementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The in-progress page of My Works, once built. */
    private fun inProgressPage(fragment: MyWorksFragment): LocalTaskListFragment {
        awaitUntil { fragment.pagerAdapter.getFragment(0)?.view != null }
        return fragment.pagerAdapter.getFragment(0) as LocalTaskListFragment
    }

    @Test
    fun unlockAdTimerShowsTheAdOnceReady() {
        val (_, fragment) = openMyWorks()
        val page = inProgressPage(fragment)
        page.unlockByRewardAd(PaintingTaskBrief("task_42"))
        assertEquals(View.VISIBLE, page.loadingView!!.visibility)
        awaitUntil { prefs.getStringSet("prefUnlockedTaskIds", emptySet())!!.contains("task_42") }
        assertEquals(View.GONE, page.loadingView!!.visibility)
    }

    @Test
    fun unlockedTaskIsKeptAndUploaded() {
        val (_, fragment) = openMyWorks()
        signIn(fragment)
        val page = inProgressPage(fragment)
        page.unlockByRewardAd(PaintingTaskBrief("task_7"))
        awaitUntil { saved("type_unlock_task")?.contains("task_7") == true }
        assertEquals("task_7", page.pendingUnlockTask!!.id)
    }
}
