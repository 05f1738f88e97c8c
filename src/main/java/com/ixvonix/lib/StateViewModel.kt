package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** Whether the user is premium, told again after each purchase. */
class StateViewModel : ViewModel() {
    @JvmField
    val state: LiveData<Boolean> = BillingViewModel.premiumState
}
