package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData

/** The library's painting task list ("all") as the store screens see it, each page as a successful load. */
class TaskListViewModel : ViewModel() {
    val taskList: LiveData<LoadResult<PagedList<PaintingTaskBrief>>> = TaskRepository.getTaskList(TaskRepository.Companion, LibraryTaskData.ALL)
}

/** Makes [TaskListViewModel]s. */
class TaskListViewModelFactory : androidx.lifecycle.ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskListViewModel() as T
}
