package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the recommend list model of a screen for a library category; [from] (where the list shows)
 * and [excludeOpened] are the caller's, and this list takes every picture of the category.
 */
class RecommendViewModelFactory(
    private val application: Application,
    private val category: String,
    val from: String,
    val excludeOpened: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RecommendViewModel(application, category) as T
}
