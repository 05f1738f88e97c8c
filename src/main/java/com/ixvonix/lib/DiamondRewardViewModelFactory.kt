/*
 * Ignores the class it is asked for and always builds a DiamondRewardViewModel, so asking for any
 * other model type fails at the caller's cast.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [DiamondRewardViewModel] of a reward screen. */
class DiamondRewardViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DiamondRewardViewModel(application) as T
}
