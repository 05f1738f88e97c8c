package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** State an activity shares with the dialogs it shows. */
class SharedActivityViewModel(application: Application) : AndroidViewModel(application)

/** Makes the activity's [SharedActivityViewModel]. */
class SharedActivityViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedActivityViewModel(application) as T
}
