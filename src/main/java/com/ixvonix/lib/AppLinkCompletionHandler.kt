package com.ixvonix.lib

import com.facebook.applinks.AppLinkData

/** Hands the fetched deferred app link on to the listener. */
class AppLinkCompletionHandler(private val listener: DeferredAppLinkListener) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        listener.onAppLink(appLinkData?.targetUri)
    }
}
