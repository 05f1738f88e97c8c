package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the add-widget page's ad and hint rewards can still be claimed; the page seeds both. */
class AddWidgetViewModel : ViewModel() {
    @JvmField
    var adRewardAvailable: MutableLiveData<Boolean>? = null

    @JvmField
    var hintRewardAvailable: MutableLiveData<Boolean>? = null
}
