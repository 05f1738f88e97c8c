/*
 * A Ktor retry hook that, each time a request is retried, logs the retry count and the request URL
 * through MolocoLogger under the owner's tag.
 */
package com.ixvonix.lib

import com.moloco.sdk.internal.MolocoLogger
import io.ktor.client.plugins.HttpRequestRetry as RequestRetry
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder

class RetryAttemptLogger(private val owner: TagHolder) : (RequestRetry.ModifyRequestContext, RequestBuilder) -> Unit {
    override fun invoke(retryContext: RequestRetry.ModifyRequestContext, exception: RequestBuilder) {

        MolocoLogger.info(owner.tag, "Retry attempt #${retryContext.retryCount} for ${retryContext.request.url}")


    }
}
