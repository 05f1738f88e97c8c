/*
 * Serves a server bid token, reusing a cached copy until it expires. Under a mutex, each call
 * checks whether the cached prefix is empty, cannot be parsed, or is past its expiry by the
 * injected clock. If so, it fetches a new token on the IO dispatcher, records telemetry, logs the
 * outcome and caches the result. Otherwise it rebuilds the token from the cached fields.
 */
package com.ixvonix.lib

import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.MolocoLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@VisibleForTesting
internal class ServerBidTokenServiceImpl(bidTokenApi: BidTokenApiImpl, tokenParser: TokenParserImpl, clock: ClockImpl) : ServerBidTokenService {
    private val bidTokenApi: BidTokenApi = bidTokenApi
    private val clock: Clock
    private val tokenParser: TokenParser
    private val logTag = "ServerBidTokenServiceImpl"

    /**
     * The cached fields start empty, so the first call always fetches.
     */
    private var cachedPrefix = ""
    private var cachedPayload = ""
    private var cachedFormat = BidTokenDefaults.format

    private val mutex: Mutex = Mutex()
    /**
     * The mutex keeps concurrent callers from fetching at the same time, and from reading the
     * cache while it is being rewritten.
     */
    override suspend fun bidToken(): ServerBidToken = mutex.withLock {
        if (shouldRefreshServerBidToken()) {
            val bidTokenTimer = Telemetry.startTimer("bid_token_fetch_time")
            val bidTokenResult = withContext(Dispatchers.IO) {
                fetchBidToken(bidTokenApi)
            }

            val bidToken = when (bidTokenResult) {
                is BidTokenResult.Failure -> {
                    Telemetry.log(
                        TelemetryEvent(
                            "bid_token_fetch"
                        ).apply {
                            addAttribute("result", "failure")
                            addAttribute("reason", bidTokenResult.error.reason.toString())
                        }
                    )
                    // The same result and reason go onto the timer before it is stopped, so the
                    // fetch duration is recorded for each outcome.
                    bidTokenTimer.apply {
                        addAttribute("result", "failure")
                        addAttribute("reason", bidTokenResult.error.reason.toString())
                    }.also { Telemetry.stop(it) }
                    MolocoLogger.error(
                        logTag,
                        "bidtoken request failed: ${bidTokenResult.error.reason}, details: ${bidTokenResult.error.details}"
                    )
                    // This fallback is cached below in the same way as a fetched token.
                    BidTokenDefaults.emptyToken
                }

                is BidTokenResult.Success -> {
                    Telemetry.log(
                        TelemetryEvent(
                            "bid_token_fetch"
                        ).apply {
                            addAttribute("result", "success")
                        }
                    )
                    bidTokenTimer.apply {
                        addAttribute("result", "success")
                    }.also { Telemetry.stop(it) }
                    MolocoLogger.info(logTag, "bidtoken request success")
                    bidTokenResult.value
                }
            }

            cachedPrefix = bidToken.prefix
            cachedPayload = bidToken.payload
            cachedFormat = bidToken.format

            bidToken
        } else {
            MolocoLogger.info(logTag, "bidToken doesn't need refresh, returning cached")
            ServerBidToken(cachedPrefix, cachedPayload, cachedFormat)
        }
    }

    private suspend fun shouldRefreshServerBidToken(): Boolean {
        if (cachedPrefix.isEmpty()) {
            MolocoLogger.info(logTag, "cached bidToken is empty, needs refresh")
            return true
        } else {
            // Only the prefix is parsed to read its expiry, and the parsing runs on a parser
            // dispatcher instead of the caller's.
            val tokenResult = withContext(ParserDispatchers.default) {
                parseCachedToken(cachedPrefix)
            }
            when (tokenResult) {
                is BidTokenResult.Failure -> {
                    // A cached token that cannot be parsed is handled like an expired one.
                    MolocoLogger.info(logTag, "Failed to parse cached token for expiration, needs refresh")
                    return true
                }

                is BidTokenResult.Success -> {
                    // Expiry is stored in seconds and the clock reads milliseconds, so the seconds
                    // are converted first. A token expiring at 1000 s counts as expired once the
                    // clock reaches 1,000,000 ms, and equality already counts as expired.
                    val expired = clock.invoke() >= TimeUnit.SECONDS.toMillis(tokenResult.value.expiresAtSeconds)
                    if (expired) {
                        MolocoLogger.info(logTag, "Bid token expired, needs refresh")
                        return true
                    } else {
                        MolocoLogger.info(logTag, "Bid token has not expired")
                    }
                }
            }
        }
        MolocoLogger.info(logTag, "Bid token doesn't need refresh")
        return false
    }

    private fun parseCachedToken(prefix: String) = tokenParser.parse(prefix)

    /**
     * The init block sets the clock and parser, which are declared without initializers.
     */
    init {
        this.clock = clock
        this.tokenParser = tokenParser
    }
}
