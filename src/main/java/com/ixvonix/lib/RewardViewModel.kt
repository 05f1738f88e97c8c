package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Gives reward hints: adds them to pref "prefRewardHintCount" and to the hint count shown. */
class RewardViewModel(application: Application) : AndroidViewModel(application) {
    fun grant(count: Int) {
        val total = PrefsUtils.getInt(0, "prefRewardHintCount", getApplication()) + count
        PrefUtils.setInt(total, "prefRewardHintCount")
        HintManager.hintState.value.hintCount.postValue(total)
    }

    /** Gives the reward of a finished first painting: [count] hints. */
    fun start(count: Int) = grant(count)
}
