package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's ad tickets (each unlocks a picture without watching its ad), kept in pref
 * "prefAdTicketCount": their count, and whether the user holds one.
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
}
