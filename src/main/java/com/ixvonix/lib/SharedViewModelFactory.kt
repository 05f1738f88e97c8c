/*
 * A ViewModelProvider calls create only when its owner holds no model yet, and gets a new
 * SharedViewModel built with the application.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [SharedViewModel] of a dialog. */
class SharedViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedViewModel(application) as T
}
