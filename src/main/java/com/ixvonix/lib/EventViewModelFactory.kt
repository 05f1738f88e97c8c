/*
 * Gives ViewModelProvider an EventViewModel for the stored application, whatever model class it
 * asks for.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes an [EventViewModel] for the application. */
class EventViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EventViewModel(application) as T
}
