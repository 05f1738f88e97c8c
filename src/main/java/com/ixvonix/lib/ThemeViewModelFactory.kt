/*
 * Builds a ThemeViewModel for the theme id given to this factory.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the header model of a theme screen. */
class ThemeViewModelFactory(private val application: Application, private val themeId: String) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so every request gets a new ThemeViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeViewModel(application, themeId) as T
}
