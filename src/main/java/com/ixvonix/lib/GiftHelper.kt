package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Opens the gift page set in remote config "gift_url", if any. */
object GiftHelper {
    /** Whether a gift page is set. */
    fun hasGift(context: Context) = FirebaseRemoteConfigManager.getInstance(context).getString("gift_url", "").isNotBlank()

    fun openGift(context: Context) {
        val url = FirebaseRemoteConfigManager.getInstance(context).getString("gift_url", "")
        if (url.isNotBlank()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
