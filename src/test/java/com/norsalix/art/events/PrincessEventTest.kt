/*
 * Opens the princess event dialog from the Event tab and checks three things: what it shows, how
 * hearts are earned, and a draw that ends on the unlock dialog whose button opens the picture.
 * Heart counts and unlocked ids live in the shared PrincessEventInfo.princessEventInfo, so the
 * test changes them there and then refreshes the dialog.
 */
package com.norsalix.art.events

import android.view.View
import android.widget.TextView
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PrincessEventFragment
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.PrincessEventInfo
import com.norsalix.art.server.BackendServer
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrincessEventTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * The second card event opens a dialog tagged "princess_event" rather than a screen, and the
     * helper returns once the dialog's loading view is gone.
     */
    private fun openPrincess(): Pair<com.norsalix.art.activity.PaintingTaskListActivity, PrincessEventFragment> {
        val activity = openEventTab()
        activity.tapEvent(R.id.rv_card_event_list, 1)
        val dialog = activity.eventDialog<PrincessEventFragment>("princess_event")
        awaitUntil { dialog.loadingView.visibility == View.GONE }
        return activity to dialog
    }

    @Test
    fun dialogShowsDatesPicturesAndHearts() {
        val (_, dialog) = openPrincess()
        assertEquals("4/28 - 5/5", dialog.tvDate.text.toString())
        assertEquals("princess_02", dialog.princessTaskView1.taskBrief!!.id)
        assertTrue(dialog.princessTaskView1.isLocked)
        assertEquals("0", dialog.tvStartCount.text.toString())
        assertFalse(dialog.vgStart.isActivated)
        dialog.vgGetMore.performClick()
        dialog.vgGetMore.performClick()
        dialog.vgGetMore.performClick()
        // From the 0 shown, three taps reach 300, so each tap adds 100 hearts.
        assertEquals(300, PrincessEventInfo.princessEventInfo.heartCount)
        // The start button is activated asynchronously, so the test waits for it.
        awaitUntil { dialog.vgStart.isActivated }
    }

    @Test
    fun drawEndsOnTheUnlockDialogWhoseVideoOpensThePicture() {
        val (activity, dialog) = openPrincess()
        PrincessEventInfo.princessEventInfo.addHearts(300)
        // refreshButtons brings the added hearts into the buttons before the start tap.
        dialog.refreshButtons()
        dialog.vgStart.performClick()
        // The draw spends the 300 hearts just added, leaving 0.
        assertEquals(0, PrincessEventInfo.princessEventInfo.heartCount)
        // The draw's delayed steps run only as the looper clock advances, so four seconds pass
        // before the test looks for the unlock dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        awaitUntil { dialog.childFragmentManager.findFragmentByTag("princess_event_unlock")?.view != null }
        val unlock = dialog.childFragmentManager.findFragmentByTag("princess_event_unlock") as PrincessEventUnlockDialogFragment
        // The unlock dialog's task_id argument names the drawn picture, which must be unlocked
        // once the color button opens it.
        val taskId = unlock.requireArguments().getString("task_id")!!
        unlock.btnColor.performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val painting = shadowOf(activity).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, painting.component!!.className)
        assertEquals("princess_event", painting.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
        assertTrue(PrincessEventInfo.princessEventInfo.unlockedTaskIdList.contains(taskId))
    }
}
