package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** Credits reward diamonds to the balance (pref "prefDiamondCount") that the screens share through [DiamondHolder]. */
class DiamondRewardViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val liveData: MutableLiveData<Int> = DiamondHolder.lazyDiamond.value.diamondCount.apply {
        if (value == null) value = PrefsUtils.getInt(0, "prefDiamondCount", application)
    }

    fun addDiamonds(count: Int) {
        val total = (liveData.value ?: 0) + count
        PrefsUtils.getPrefs().edit().putInt("prefDiamondCount", total).apply()
        liveData.value = total
    }
}
