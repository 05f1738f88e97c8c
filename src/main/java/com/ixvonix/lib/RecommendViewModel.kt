package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/** The pictures recommended after one: a library list (the whole library when no category is given). */
class RecommendViewModel(application: Application, private val category: String) : AndroidViewModel(application) {
    /** The pictures to follow the picture [taskId]; every picture of the list is recommended. */
    fun getRecommendTasks(taskId: String): LiveData<PagedList<PaintingTaskBrief>> =
        LivePagedListBuilder(TaskDataSource.Factory(category.ifEmpty { "all" }), TaskDataSource.pages(20)).setFetchExecutor(TaskSchedulers.io).build()
}
