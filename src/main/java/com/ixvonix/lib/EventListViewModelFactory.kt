/*
 * Gives ViewModelProvider an EventListViewModel bound to the stored application, whatever model
 * class it asks for.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes an [EventListViewModel] for the application. */
class EventListViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so every requested class gets an EventListViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EventListViewModel(application) as T
}
