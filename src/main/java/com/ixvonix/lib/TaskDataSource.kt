package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * Pages of one library list from the content service, keyed by page number from 1, with the
 * app's painting states and collected marks put on each task. loadState tells how the last page
 * load went.
 */
class TaskDataSource(private val category: String) : PageKeyedDataSource<Int, PaintingTaskBrief>() {
    val loadState = MutableLiveData<LoadResult<List<PaintingTaskBrief>>>()

    private fun load(page: Int, size: Int): List<PaintingTaskBrief>? {
        loadState.postValue(LoadResult(LoadResult.Status.LOADING))
        return try {
            val tasks = RequestManager.commonApi.getTaskList(category, page, size).execute().body()?.data ?: emptyList()
            PaintingRepository.attachStates(tasks)
            val collected = PrefUtils.getPreferences().getStringSet("prefCollectedTaskIds", emptySet())!!
            tasks.forEach { it.isCollect = if (it.id in collected) 1 else 0 }
            loadState.postValue(LoadResult(LoadResult.Status.SUCCESS, tasks))
            tasks
        } catch (e: Exception) {
            CrashReporter.report(e)
            loadState.postValue(LoadResult(LoadResult.Status.ERROR))
            null
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PaintingTaskBrief>) {
        val tasks = load(1, params.requestedLoadSize) ?: return
        callback.onResult(tasks, null, if (tasks.isEmpty()) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
        val tasks = load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(tasks, if (tasks.isEmpty()) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {}

    /** Makes a data source for the list each time the paged list is rebuilt. */
    class Factory(private val category: String) : DataSource.Factory<Int, PaintingTaskBrief>() {
        override fun create(): DataSource<Int, PaintingTaskBrief> = TaskDataSource(category)
    }

    companion object {
        /** Pages of [size] from the first load on, so that page numbers of one size follow each other. */
        fun pages(size: Int) = PagedList.Config.Builder().setPageSize(size).setInitialLoadSizeHint(size).build()
    }
}
