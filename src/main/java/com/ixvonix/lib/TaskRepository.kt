package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.request.RequestManager

/**
 * The library's task lists: how the list on display (the first page of "all") loaded, and a paged
 * list of any category of the content service.
 */
class TaskRepository {
    companion object {
        private val loadState = MutableLiveData<LoadResult<PaintingTaskBriefList>>()

        /** Loads the list on display (again, until it has loaded), off the main thread, and tells how it went. */
        @JvmStatic
        fun getLoadState(): LiveData<LoadResult<PaintingTaskBriefList>> {
            if (loadState.value?.isSuccess() != true) {
                loadState.value = LoadResult(LoadResult.Status.LOADING)
                TaskSchedulers.io.execute {
                    try {
                        val tasks = RequestManager.commonApi.getTaskList("all", 1, 20).execute().body()?.data ?: emptyList()
                        loadState.postValue(LoadResult(LoadResult.Status.SUCCESS, PaintingTaskBriefList(tasks)))
                    } catch (e: Exception) {
                        CrashReporter.report(e)
                        loadState.postValue(LoadResult(LoadResult.Status.ERROR))
                    }
                }
            }
            return loadState
        }

        /** The category's paged list, each page as a successful load. */
        @Suppress("UNUSED_PARAMETER")
        fun getTaskList(companion: Companion, category: String): LiveData<LoadResult<PagedList<PaintingTaskBrief>>> =
            LivePagedListBuilder(TaskDataSource.Factory(category), TaskDataSource.pages(20)).setFetchExecutor(TaskSchedulers.io).build()
                .map { LoadResult(LoadResult.Status.SUCCESS, it) }
    }
}
