package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.color.`fun`.R
import java.net.URL
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

/**
 * Looks up the public IPv4 address at the `ipv4_lookup_url` setting (relative to the app's server),
 * stores it in the ref and counts the latch down, also when the lookup fails.
 */
class Ipv4Listener(ref: Ref.ObjectRef<String>, app: PaintingApplication, latch: CountDownLatch) {
    init {
        lookUp(app.getString(R.string.ipv4_lookup_url), ref, latch)
    }
}

internal fun lookUp(url: String, ref: Ref.ObjectRef<String>, latch: CountDownLatch) = thread {
    try {
        ref.element = URL(URL(RequestManager.serverUrl), url).readText().trim()
    } catch (e: Exception) {
        AppLog.d("IpLookup", "$url: ${e.message}")
    } finally {
        latch.countDown()
    }
}
