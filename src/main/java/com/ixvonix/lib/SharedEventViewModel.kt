package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the screens of one activity: told when an event reward (hearts, stars) changes. */
class SharedEventViewModel : ViewModel() {
    @JvmField
    val eventData = MutableLiveData<Unit>()
}
