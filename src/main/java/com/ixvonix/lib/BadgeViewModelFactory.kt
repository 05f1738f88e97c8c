/*
 * Builds the badge view model for the application; its loading starts as soon as it is made.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes a [BadgeViewModel] for the application. */
class BadgeViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * Any requested class gets a BadgeViewModel, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BadgeViewModel(application) as T
}
