package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Whether the constellation event is on (remote config "constellations_event_enable"). */
class EventConfigViewModel : ViewModel() {
    val liveData: LiveData<Boolean> =
        MutableLiveData(FirebaseRemoteConfigManager.getInstance().getBoolean("constellations_event_enable", true))
}
