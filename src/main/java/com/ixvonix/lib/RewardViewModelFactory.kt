/*
 * Ignores modelClass: each create builds a new RewardViewModel over the stored application and
 * casts it unchecked to T.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [RewardViewModel] of a screen. */
class RewardViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RewardViewModel(application) as T
}
