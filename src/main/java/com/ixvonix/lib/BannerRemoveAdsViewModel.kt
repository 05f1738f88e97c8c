package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether ad removal has been bought, for the remove-ads offer on the premium screen.
 */
class BannerRemoveAdsViewModel : ViewModel() {
    @JvmField
    val data: LiveData<Boolean> = MutableLiveData(BillingHelper().isAdRemoved())
}
