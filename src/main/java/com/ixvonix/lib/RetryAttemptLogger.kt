package com.ixvonix.lib

import com.moloco.sdk.internal.MolocoLogger

class RetryAttemptLogger(private val owner: TagHolder) : kotlin.jvm.functions.Function2<RequestRetry.RetryContext, RequestBuilder, Unit> {
    /**
     * The second argument is not used; only the retry count and the request URL are logged.
     */
    override fun invoke(retryContext: RequestRetry.RetryContext, exception: RequestBuilder) {

        MolocoLogger.info(owner.tag, "Retry attempt #${retryContext.retryCount} for ${retryContext.request.url}")


    }
}
