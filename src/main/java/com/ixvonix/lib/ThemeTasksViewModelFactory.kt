/*
 * Builds a ThemeTasksViewModel from the application, theme id and prefetch page count given to
 * this factory.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the picture list model of a theme screen. */
class ThemeTasksViewModelFactory(private val application: Application, private val themeId: String, private val prefetchPages: Int) :
    ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so every request gets a ThemeTasksViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeTasksViewModel(application, themeId, prefetchPages) as T
}
