package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The painting task list as the store screens see it. It stays empty until the library's task
 * repository posts to it.
 */
class TaskListViewModel : ViewModel() {
    val taskList: LiveData<List<Any>> = MutableLiveData()
}

/** Makes [TaskListViewModel]s. */
class TaskListViewModelFactory : androidx.lifecycle.ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskListViewModel() as T
}
