/*
 * Gives every reward screen the same kind of view model, whatever class is asked for.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [HintRewardViewModel] of a reward screen. */
class HintRewardViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * Precondition: ask only for HintRewardViewModel, because the unchecked cast lets any other
     * requested class fail in the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HintRewardViewModel(application) as T
}
