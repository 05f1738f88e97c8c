package com.ixvonix.lib

import android.content.Intent
import android.net.Uri
import com.norsalix.art.PaintingApplication

/** Opens the deep link of a deferred app link, when there is one. */
class DeferredAppLinkListener(private val app: PaintingApplication) {
    fun onAppLink(uri: Uri?) {
        uri ?: return
        app.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
