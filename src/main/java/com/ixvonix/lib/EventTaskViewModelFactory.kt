package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes an [EventTaskViewModel] for one event; [from] and [size] are the source and page size asked for. */
class EventTaskViewModelFactory(
    private val application: Application,
    private val eventKey: String,
    val from: String? = null,
    val size: Int = 12
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EventTaskViewModel(application, eventKey) as T
}
