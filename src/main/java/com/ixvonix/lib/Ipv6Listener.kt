package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.paint.by.numbers.color.`fun`.R
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Looks up the public IPv6 address at the `ipv6_lookup_url` setting, as Ipv4Listener does. */
class Ipv6Listener(ref: Ref.ObjectRef<String>, app: PaintingApplication, latch: CountDownLatch) {
    init {
        lookUp(app.getString(R.string.ipv6_lookup_url), ref, latch)
    }
}
