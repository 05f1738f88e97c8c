package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.ConfirmDialogManager
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.paint.by.numbers.color.`fun`.R
import java.util.Timer
import kotlin.concurrent.timer

/**
 * The main screen: a tab bar at the bottom, the library tab first. Its timer counts the seconds it
 * is in front.
 */
class PaintingTaskListActivity : BaseActivity() {
    var timer: Timer? = null
    var secondsInFront = 0
        private set

    /** Set while the first load of the task list decides what to show; no dialog asks meanwhile. */
    var isFirstTaskLoadControl = false

    /** Each tab's button and the page it shows. */
    private val tabs = linkedMapOf<Int, () -> Fragment>(
        R.id.tv_tab_library to { PaintingTaskListContainerFragment() },
        R.id.tv_tab_event to { EventFragment() },
        R.id.tv_tab_discover to { DiscoverFragment() },
        R.id.tv_tab_my_works to { MyWorksFragment() }
    )

    /** Covers the screen while a tab opens something behind an ad. */
    var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        loadingView = findViewById(R.id.v_loading)
        for ((button, page) in tabs) {
            findViewById<View>(button).setOnClickListener {
                val open = supportFragmentManager.findFragmentById(R.id.fl_library)
                val next = page()
                // A second tap on the open tab scrolls its page to the top.
                if (open?.javaClass == next.javaClass) (open as? BaseFragment)?.scrollToTop() else showTab(next)
            }
        }
        if (savedInstanceState == null) {
            showTab(startPage())
        }
    }

    /**
     * The page a launch names: the event of a push (targetValue) or a widget
     * (key_move_to_subpage_key), a My Works page (key_move_to_subpage_int), the library on a list
     * (category), else the library. The page gets the launch's extras, its "from" as key_from.
     */
    private fun startPage(): Fragment {
        val extras = intent.extras ?: return PaintingTaskListContainerFragment()
        val page = when {
            extras.containsKey("targetValue") || extras.containsKey("key_move_to_subpage_key") -> EventFragment()
            extras.containsKey("key_move_to_subpage_int") -> MyWorksFragment()
            extras.containsKey("category") -> PaintingTaskListContainerFragment()
            else -> return PaintingTaskListContainerFragment()
        }
        page.arguments = Bundle(extras).apply { putString("key_from", extras.getString("key_from") ?: extras.getString("from")) }
        return page
    }

    override fun onResume() {
        super.onResume()
        // Back on the list (after a finished picture, say), one waiting dialog may ask the user.
        ConfirmDialogManager.showFirst(listOf(RateUsDialogHandler(this, this)))
        // A timer started earlier counts again now the screen is back in front.
        if (timer != null) startTimer()
    }

    override fun onPause() {
        timer?.cancel()
        super.onPause()
    }

    fun showTab(page: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_library, page).commit()
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    fun startTimer() {
        timer?.cancel()
        timer = timer(period = 1000L) { secondsInFront++ }
    }

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, PaintingTaskListActivity::class.java)

        /** The main screen, asked to show the library's [category] list. */
        @JvmStatic
        fun createIntent(context: Context, category: String): Intent = createIntent(context).putExtra("category", category)
    }
}
