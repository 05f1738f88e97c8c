package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Events a screen's parts send one another. */
class SharedEventViewModel : ViewModel() {
    @JvmField
    val events = MutableLiveData<Any>()
}
