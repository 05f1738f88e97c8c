package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/** The pictures of one library list, paged, for a screen named by [source] ("store"). */
class CategoryViewModel(category: String, val source: String) : ViewModel() {
    private val listing: LiveData<Listing> =
        LivePagedListBuilder(TaskDataSource.Factory(category), TaskDataSource.pages(20)).build().map { Listing(LoadStatus.SUCCESS, it) }

    fun getListing(): LiveData<Listing> = listing

    /** A loaded page list and how loading went. */
    class Listing(val status: LoadStatus, val data: PagedList<PaintingTaskBrief>?)
}

/** Makes the [CategoryViewModel] of a list. */
class CategoryViewModelFactory(private val application: Application, private val category: String, private val source: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CategoryViewModel(category, source) as T
}
