package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Whether theme rewards can be claimed: remote config "theme_reward_enable", off by default. */
class RewardStateViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableLiveData(FirebaseRemoteConfigManager.getInstance(application).getBoolean("theme_reward_enable", false))

    fun getState(): LiveData<Boolean> = state
}
