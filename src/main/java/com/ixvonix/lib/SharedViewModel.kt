package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** A state that a dialog shares with its screen: the last value it was updated to. */
class SharedViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<Int>()

    fun update(value: Int) {
        state.value = value
    }
}
