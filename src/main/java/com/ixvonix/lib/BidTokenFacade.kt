/*
 * Combines a server bid token with a requester's result into one string. A mutex makes calls run
 * one at a time, so each caller gets one complete fetch.
 */
package com.ixvonix.lib

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@VisibleForTesting
internal class BidTokenFacade(
    serverBidTokenService: ServerBidTokenServiceImpl,
    bidRequester: BidRequesterImpl,
) {
    private val tokenService: ServerBidTokenService = serverBidTokenService
    private val requester = bidRequester
    private val mutex: Mutex = Mutex()

    suspend fun bidToken(): String = mutex.withLock {
        val token = tokenService.bidToken()
        // An empty prefix means there is no usable server token, so the requester is skipped and
        // an empty string is returned.
        if (token.prefix.length > 0) {
            token.prefix +
                ":" +
                requester.request(
                    payload = token.payload,
                    format = token.format,
                )
        } else {
            ""
        }
    }
}
