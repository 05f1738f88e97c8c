package com.ixvonix.lib

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures of a theme module, paged from the content service with their painting states (all
 * library pictures when there is no theme), prefetching [prefetchPages] pages ahead.
 */
class ThemeTasksViewModel(application: Application, private val themeId: String, private val prefetchPages: Int) :
    AndroidViewModel(application) {
    @JvmField
    val repository = PaintingRepository

    /** The theme's pictures; the first read starts loading them. */
    @JvmField
    val themeTasks: Lazy<MutableLiveData<PagedList<PaintingTaskBrief>>> =
        lazy { MutableLiveData<PagedList<PaintingTaskBrief>>().also { load(it) } }

    fun getAllTasks(): LiveData<PagedList<PaintingTaskBrief>> =
        LivePagedListBuilder(TaskDataSource.Factory("all"), config()).setFetchExecutor(TaskSchedulers.io).build()

    /** Loads the theme's pictures again, so that the ones painted meanwhile show their state. */
    fun loadTasks(hasTheme: Boolean) {
        if (hasTheme) {
            load(themeTasks.value)
        }
    }

    private fun config() = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).setPrefetchDistance(PAGE_SIZE * prefetchPages)
        .setEnablePlaceholders(false).build()

    private fun load(target: MutableLiveData<PagedList<PaintingTaskBrief>>) {
        TaskSchedulers.io.execute {
            val main = Handler(Looper.getMainLooper())
            val list = PagedList.Builder(ModuleThemeDataSource(themeId), config())
                .setFetchExecutor(TaskSchedulers.io).setNotifyExecutor { main.post(it) }.build()
            repository.attachStates(list)
            target.postValue(list)
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        /** Keeps an opened picture in the app's list of pictures. */
        @JvmStatic
        fun onTaskOpened(model: ThemeTasksViewModel, taskId: String) {
            TaskUnlockRecorder.markTask(model.repository, taskId)
        }
    }
}
