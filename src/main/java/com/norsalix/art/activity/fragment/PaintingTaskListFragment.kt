/*
 * Shows one category's pictures in a grid fed by a paged list. Pages of twenty come from
 * TaskDataSource on the TaskSchedulers.io executor and go to the adapter, which reports taps and
 * collects back to this fragment as its action listener. A tap goes to AppRow first, else through
 * DiamondUnlock to the painting screen for a result. An OK result invalidates the data source so
 * the grid reloads.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdLocationParser
import com.ixvonix.lib.AppRow
import com.ixvonix.lib.CollectTask
import com.ixvonix.lib.DiamondUnlock
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.GiftHelper
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.TaskDataSource
import com.ixvonix.lib.TaskSchedulers
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.paint.by.numbers.color.`fun`.R

/**
 * One library list as a grid, paged from the content service. A tap opens the picture (a priced one
 * by the diamond rule; a cross-promotion row opens its app's page); a picture painted there shows
 * its new state on return. Pictures are collected by their icon. The "all" list starts with the
 * gift row while a gift is set; the others end with the explore-more row, which leads to "all".
 * The painting hint shows once allowed.
 */
open class PaintingTaskListFragment : Fragment(), PaintingTaskListAdapter.TaskActionListener {
    /**
     * Starts false, so the hint stays hidden until something sets it true; any item tap sets it
     * back to false.
     */
    val canShowHint = MutableLiveData(false)
    lateinit var adapter: PaintingTaskListAdapter
    /** The grid, once the view is made (My Works reads its scroll offset). */
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Resolved on first access, which happens in onItemClick, so requireActivity finds an attached
     * activity by then.
     */
    private val diamonds by ViewModelLazy(DiamondViewModel::class, HintViewModelStoreProducer(HintFragmentSupplier(this)),
        { DiamondViewModelFactory(requireActivity().application) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no category argument the list is "all"; newInstance and RankingFragment both set
        // one.
        val category = arguments?.getString(ARG_CATEGORY) ?: LibraryTaskData.ALL
        val all = category == LibraryTaskData.ALL
        // Only "all" can show the gift header, and only while GiftHelper reports a gift when the
        // view is made; every other category gets the footer instead.
        val taskAdapter = PaintingTaskListAdapter(requireContext(), widthSpan = 1, showGiftHeader = all && GiftHelper.hasGift(requireContext()),
            owner = viewLifecycleOwner, showFooter = !all, category = category, enableLongPress = false)
        adapter = taskAdapter
        taskAdapter.actionListener = this
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_tasks).apply {
            layoutManager = taskAdapter.createLayoutManager(taskAdapter, false, false)
            addItemDecoration(taskAdapter.createItemDecoration(resources))
            adapter = taskAdapter
        }
        // Each new PagedList, from the first load and from every invalidation, replaces the
        // adapter's list.
        LivePagedListBuilder(TaskDataSource.Factory(category), TaskDataSource.pages(PAGE_SIZE)).setFetchExecutor(TaskSchedulers.io).build()
            .observe(viewLifecycleOwner) { adapter.submitList(it) }
        val hint = view.findViewById<TextView>(R.id.tv_hint)
        canShowHint.observe(viewLifecycleOwner) { hint.visibility = if (it) View.VISIBLE else View.GONE }
        paintingTaskHintCoroutine(this)
    }

    override fun onItemClick(adapterPosition: Int, task: PaintingTaskBrief) {
        // Any tap hides the hint before the task is handled, including rows that AppRow opens.
        canShowHint.value = false
        // A true result means AppRow handled the row, so the painting screen is not started.
        if (AppRow.open(requireActivity(), task)) return
        DiamondUnlock.open(requireActivity(), diamonds, task) {
            startActivityForResult(PaintingTaskActivity.createIntent(requireActivity(), task, "library"), REQUEST_PAINT)
        }
    }

    @Deprecated("Deprecated in Fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAINT && resultCode == Activity.RESULT_OK) {
            // Invalidating makes the builder create a fresh data source and PagedList, so the grid
            // reloads with the painted picture's new state; with no current list nothing happens.
            adapter.currentList?.dataSource?.invalidate()
        }
    }

    override fun onCollect(task: PaintingTaskBrief) {
        // Toggles between 0 and 1: 0 becomes 1 and 1 becomes 0.
        task.isCollect = (task.isCollect + 1) % 2
        val collect = CollectTask(task, task.isCollect, 0)
        // The write runs on the io executor while the grid redraws at once from the changed
        // in-memory flag.
        TaskSchedulers.io.execute { collect.call() }
        adapter.notifyDataSetChanged()
    }

    override fun onHighlightChanged(highlight: Boolean, previewView: View?, itemView: View?) {}
    override fun onHideCollectToast() {}
    override fun onReplaceCanceled(offsetX: Float, offsetY: Float) {}
    override fun onCollectItem(collectPoint: IntArray, task: PaintingTaskBrief, adapterPosition: Int, fromCollectItem: Boolean, icon: Bitmap, shouldScaleFromBottom: Boolean) {}
    override fun onExploreMoreClick() {
        (parentFragment as? PaintingTaskListContainerFragment)?.setCurrentPage(0, true)
    }
    override fun onReplaceCollected(task: PaintingTaskBrief, collected: Boolean) {}
    override fun onTaskValidate(currentOffset: Point, task: PaintingTaskBrief) {}
    override fun onHalloweenUnlockClick() {}
    override fun onReplaceFinished() {}
    override fun onCollectToastShown() {}
    override fun onItemLongClick(adapterPosition: Int, task: PaintingTaskBrief) {}
    override fun onTransferCancel() = adapter.notifyDataSetChanged()

    companion object {
        const val ARG_CATEGORY = "category"
        const val PAGE_SIZE = 20
        // Matched in onActivityResult, where the result counts only with RESULT_OK.
        const val REQUEST_PAINT = 1

        /** Where the "unlock" rewarded ad may show from (remote config "ad_location_unlock"). */
        @JvmField
        val unlockAdLocations = AdLocationParser.parse("ad_location_unlock")

        // Stores the category under ARG_CATEGORY, which onViewCreated reads.
        fun newInstance(category: String) = PaintingTaskListFragment().apply { arguments = Bundle().apply { putString(ARG_CATEGORY, category) } }
    }
}
