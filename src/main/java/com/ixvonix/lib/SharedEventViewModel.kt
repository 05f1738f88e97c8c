package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the parts and screens of one activity: events they send one another, and word that an event reward (hearts, stars) changed. */
class SharedEventViewModel : ViewModel() {
    @JvmField
    val events = MutableLiveData<Any>()

    @JvmField
    val eventData = MutableLiveData<Unit>()
}
