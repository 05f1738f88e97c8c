package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Waits up to 30 s for both IP lookups and puts their results on the event report. */
class IpResultTask(
    private val latch: CountDownLatch,
    private val app: PaintingApplication,
    private val ipv4: Ref.ObjectRef<String>,
    private val ipv6: Ref.ObjectRef<String>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        latch.await(30, TimeUnit.SECONDS)
        EventReporter.report.setIp(ipv4.element?.takeIf { it.isNotEmpty() }, ipv6.element)
    }
}
