package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.BannerListRepository
import com.ixvonix.lib.ClickTouchListener
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DiamondUnlock
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.HotWordsManager
import com.ixvonix.lib.KeywordAdapter
import com.ixvonix.lib.PaintingRepository
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.view.ModuleListView
import com.norsalix.art.view.PaintingListAdapter
import com.paint.by.numbers.color.`fun`.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The search dialog: a word typed in the search field, or a hot word tapped, lists the pictures
 * found, which can be opened (a priced one by the diamond rule) or collected; the themes below open
 * their theme screen. A tap outside the field closes the keyboard. Opened on a word, it searches
 * for it at once.
 */
class TaskDetailDialog : DialogFragment(), PaintingListAdapter.ItemClickHandler {
    var searchField: EditText? = null
    private val adapter = PaintingListAdapter(this)
    private val diamonds by ViewModelLazy(DiamondViewModel::class, SearchViewModelStoreProducer(SearchFragmentSupplier(this)),
        { DiamondViewModelFactory(requireActivity().application) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnTouchListener(ClickTouchListener(0, this, requireActivity()))
        view.findViewById<RecyclerView>(R.id.rv_hot_words).adapter = KeywordAdapter(HotWordsManager.hotWords) { searchField?.setText(it); search(it) }
        // The themes the banners link, as hints; a tap opens the theme.
        BannerListRepository().bannerListLiveData.observe(viewLifecycleOwner) { resource ->
            val modules = resource.data?.banners.orEmpty().filter { it.link?.startsWith("module:") == true }.map { Module(it.link!!.removePrefix("module:"), it.title) }
            view.findViewById<ModuleListView>(R.id.rv_modules).setModules(modules) { startActivity(ThemeDetailActivity.ThemeDetailIntents.newIntent(requireActivity(), it.key)) }
        }
        view.findViewById<RecyclerView>(R.id.rv_results).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@TaskDetailDialog.adapter
        }
        (arguments?.getSerializable("task") as? PaintingTaskBrief)?.let { adapter.items = listOf(it) }
        searchField = view.findViewById<EditText>(R.id.et_search).apply {
            setOnEditorActionListener { field, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) search(field.text.toString().trim())
                actionId == EditorInfo.IME_ACTION_SEARCH
            }
        }
        // Opened on one picture, it reads the picture's state and, when it holds none, looks it up.
        arguments?.getString("task_id")?.let { view.post(DispatchRunnable(16, this, it)) }
        arguments?.getString(ARG_WORD)?.let {
            searchField?.setText(it)
            search(it)
        }
    }

    fun search(word: String) {
        if (word.isEmpty()) {
            return
        }
        RequestManager.commonApi.searchTasks(word).enqueue(object : Callback<ResultData<List<PaintingTaskBrief>>> {
            override fun onResponse(call: Call<ResultData<List<PaintingTaskBrief>>>, response: Response<ResultData<List<PaintingTaskBrief>>>) {
                val found = (response.body()?.data ?: emptyList()).also { PaintingRepository.attachStates(it) }
                activity?.runOnUiThread { adapter.items = found }
            }

            override fun onFailure(call: Call<ResultData<List<PaintingTaskBrief>>>, t: Throwable) {
                CrashReporter.report(t)
            }
        })
    }

    /** Looks the picture up by its id when the dialog was opened without it. */
    fun loadTask(taskId: String) {
        if (adapter.items.isEmpty()) search(taskId)
    }

    override fun onItemClick(item: PaintingTaskBrief) {
        DiamondUnlock.open(requireActivity(), diamonds, item) {
            startActivity(PaintingTaskActivity.createIntent(requireActivity(), item, "search"))
            dismissAllowingStateLoss()
        }
    }

    override fun onCollected() {
        Toast.makeText(requireContext(), R.string.collected_toast, Toast.LENGTH_SHORT).show()
    }

    override fun onItemChanged(item: PaintingTaskBrief) {
        adapter.notifyItemChanged(adapter.items.indexOf(item))
    }

    companion object {
        const val TAG = "task_detail_dialog"

        /** The dialog opened on a search for [word], such as a picture's id; [from] tells where from. */
        fun newInstance(word: String, from: String?) = TaskDetailDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_WORD, word)
                putString(ARG_FROM, from)
            }
        }

        private const val ARG_WORD = "word"
        private const val ARG_FROM = "from"
        /** The dialog holding one picture (from a screen of kind [from]), to open again; without [brief] it looks the picture up. */
        fun newInstance(taskId: String, brief: PaintingTaskBrief?, from: Int) = TaskDetailDialog().apply {
            arguments = Bundle().apply {
                putString("task_id", taskId)
                putSerializable("task", brief)
                putInt("from", from)
            }
        }
    }
}
