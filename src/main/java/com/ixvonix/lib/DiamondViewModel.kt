package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The diamond balance (pref "prefDiamondCount"), shared by the screens through [DiamondHolder]. */
class DiamondViewModel(application: Application) : AndroidViewModel(application) {
    val diamondCount: MutableLiveData<Int> = DiamondHolder.lazyDiamond.value.diamondCount.apply {
        if (value == null) value = PrefsUtils.getInt(0, "prefDiamondCount", application)
    }

    fun hasEnoughDiamonds(price: Int) = (diamondCount.value ?: 0) >= price

    /** Takes the price off the balance and stores it. */
    fun spend(price: Int) {
        val left = (diamondCount.value ?: 0) - price
        PrefsUtils.getPrefs().edit().putInt("prefDiamondCount", left).apply()
        diamondCount.value = left
    }
}
