package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Credits reward hints, as [RewardViewModel] does. */
class HintRewardViewModel(application: Application) : AndroidViewModel(application) {
    fun addHints(count: Int) = RewardViewModel(getApplication()).grant(count)
}
