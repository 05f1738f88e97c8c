/*
 * Shows the user's collected badges in a three-column vertical grid, fed by a BadgeViewModel whose
 * badges LiveData is observed through a BadgesObserver tied to this fragment. Tapping a badge goes
 * through BadgeItemListener, which opens a detail dialog or calls downloadBadge here. The explore
 * button only forwards to the host's Listener. The view fields are assigned in onViewCreated, and
 * loadBadges and showList depend on that having happened first.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BadgeData
import com.ixvonix.lib.BadgeViewModel
import com.ixvonix.lib.BadgeViewModelFactory
import com.ixvonix.lib.BadgesObserver
import com.ixvonix.lib.ToastUtils
import com.paint.by.numbers.color.`fun`.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BadgeQuestCollectedFragment : Fragment() {

    interface Listener {
        fun onCollected()
    }

    companion object {
        /**
         * When the activity is not an AppCompatActivity or the badge has no url, this shows a
         * failure toast and returns without downloading or logging. Otherwise the file work runs
         * on the IO dispatcher. The analytics event is tracked only after that suspending download
         * returns, so an exception from it skips the event.
         */
        suspend fun downloadBadge(activity: FragmentActivity, badge: BadgeData) {
            val url = badge.url
            if (activity !is AppCompatActivity || url == null) {
                ToastUtils.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                return
            }
            withContext(Dispatchers.IO) {
                url.downloadBadgeFile(activity)
            }
            Analytics.track(Bundle().apply { putString("badgeKey", badge.key) }, "BadgeCollectionPage_Badge_Download")
        }
    }

    /**
     * These lateinit views are set only in onViewCreated. Touching them earlier, or after the
     * early return on a missing activity, throws UninitializedPropertyAccessException.
     */
    lateinit var rvList: RecyclerView
    lateinit var noDataView: View
    lateinit var exploreMoreButton: View
    lateinit var loadingView: View

    lateinit var adapter: BadgeAdapter

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_badge_quest_collected, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        rvList = view.findViewById(R.id.rv_item_list)
        noDataView = view.findViewById(R.id.cl_no_data)
        exploreMoreButton = view.findViewById(R.id.cl_explore_more_button)
        loadingView = view.findViewById<View>(R.id.loading_view).apply { setBackgroundColor(Color.TRANSPARENT) }

        adapter = BadgeAdapter(activity).apply {
            listener = BadgeItemListener(activity, this@BadgeQuestCollectedFragment)
        }

        rvList.apply {
            // Inside apply, a bare `adapter` would resolve to the RecyclerView's own property, so
            // the qualified this is needed to read the fragment's field.
            adapter = this@BadgeQuestCollectedFragment.adapter
            layoutManager = GridLayoutManager(this@BadgeQuestCollectedFragment.context, 3).apply { orientation = RecyclerView.VERTICAL }
        }

        exploreMoreButton.setOnClickListener {
            listener?.onCollected()
        }

        loadBadges()
    }

    private fun loadBadges() {
        val activity = activity ?: return
        showList()
        loadingView.visibility = View.VISIBLE
        // The ViewModel is scoped to this fragment, so it lasts across view recreation. Observing
        // with viewLifecycleOwner drops the observer when the view is destroyed. Nothing in this
        // class hides the loading view again.
        ViewModelProvider(this, BadgeViewModelFactory(activity.application))[BadgeViewModel::class.java].let { badgeViewModel ->
            badgeViewModel.badges.observe(viewLifecycleOwner, Observer(BadgesObserver(this)))
        }
    }

    /**
     * Called before any data arrives, so the list rather than the empty state is what shows while
     * loading.
     */
    fun showList() {
        rvList.visibility = View.VISIBLE
        noDataView.visibility = View.GONE
    }
}
