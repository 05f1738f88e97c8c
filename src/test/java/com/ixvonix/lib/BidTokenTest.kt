/*
 * Tests the bid-token facade against a small HTTP server on this machine whose token endpoint
 * fails the first request with 500 and answers later ones with 200. Each answer carries a prefix
 * set by the test, a JWT-shaped string whose payload sets exp, and the fixed payload abc.
 */
package com.ixvonix.lib

import android.util.Base64
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** H03: the bid token, fetched (with a retry) from a token endpoint on this machine, then cached. */
@RunWith(RobolectricTestRunner::class)
class BidTokenTest {
    private var hits = 0
    private var prefix = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/token") { exchange ->
            val body = """{"prefix":"$prefix","payload":"abc"}""".toByteArray()
            // hits counts every request, so the tests can tell how many network fetches the cache
            // let through.
            exchange.sendResponseHeaders(if (++hits == 1) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/token"

    /**
     * Builds a three-part token whose middle part is unpadded base64url JSON holding exp in
     * seconds.
     */
    private fun jwt(expiresAtSeconds: Long) =
        "h." + Base64.encodeToString("""{"exp":$expiresAtSeconds}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".s"

    private fun facade(endpoint: String) =
        BidTokenFacade(ServerBidTokenServiceImpl(BidTokenApiImpl(endpoint, 2), TokenParserImpl(), ClockImpl()), BidRequesterImpl())

    @After
    fun stop() = server.stop(0)

    @Test
    fun bidTokenIsFetchedWithARetryThenCached() = runBlocking {
        prefix = jwt(System.currentTimeMillis() / 1000 + 3600)
        val facade = facade(url)
        assertEquals("$prefix:abc", facade.bidToken())
        assertEquals("$prefix:abc", facade.bidToken())
        assertEquals(2, hits)
        assertTrue(ShadowLog.getLogsForTag("BidTokenApiImpl").any { it.msg == "Retry attempt #1 for $url" })
    }

    @Test
    fun expiredTokensAreFetchedAgainAndFailuresGiveNoToken() = runBlocking {
        prefix = jwt(System.currentTimeMillis() / 1000 - 1)
        val facade = facade(url)
        facade.bidToken()
        facade.bidToken()
        // Three hits: the first fails, the second succeeds with an already expired token, so the
        // next call fetches again.
        assertEquals(3, hits)
        assertEquals("", facade(url.replace("/token", "/none")).bidToken())
    }
}
