package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's ad tickets (each unlocks a picture without watching its ad), kept in pref
 * "prefAdTicketCount": their count, and whether the user holds one; a picture unlocked with one spends it.
 */
class AdTicketViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val ticketCount: LiveData<Int> = MutableLiveData(PrefsUtils.getInt(0, "prefAdTicketCount", application))

    @JvmField
    val ticketState: LiveData<Boolean> = MutableLiveData(hasTicket())

    /** Whether a rewarded ad is showing now; the floating ticket hides meanwhile. */
    @JvmField
    val isDisplayingAd = MutableLiveData(false)

    fun hasTicket() = (ticketCount.value ?: 0) > 0

    /** Spends one ticket on a picture unlocked with it. */
    fun useTicket() {
        val count = (ticketCount.value ?: 0) - 1
        PrefUtils.setInt(count, "prefAdTicketCount")
        (ticketCount as MutableLiveData).value = count
        (ticketState as MutableLiveData).value = count > 0
    }
}
