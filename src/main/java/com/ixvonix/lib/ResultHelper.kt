@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Results of suspend calls, and the event tab's switches: whether the store sells on it, whether it
 * shows the recommend pager, and whether its "go" buttons pulse.
 */
object ResultHelper {
    /** Throws the failure a suspend call resumed with, if any. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    fun isBillingEnabled() = FirebaseRemoteConfigManager.getInstance().getBoolean("event_billing_enable", true)

    val recommendPagerSwitch: LiveData<Boolean> =
        MutableLiveData(FirebaseRemoteConfigManager.getInstance().getBoolean("event_recommend_pager_enable", false))

    val goButtonAnimationSwitch: LiveData<Boolean> =
        MutableLiveData(FirebaseRemoteConfigManager.getInstance().getBoolean("event_go_button_animation_enable", true))
}
