package com.ixvonix.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The fragment's view model of this class, made on first use and kept while the fragment lives. */
fun <T : ViewModel> obtainViewModel(modelClass: Class<T>, fragment: Fragment): T =
    ViewModelProvider(fragment).get(modelClass)
