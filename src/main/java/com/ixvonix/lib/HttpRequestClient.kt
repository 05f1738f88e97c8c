/*
 * Sends a GET to the given URL with a 5-second request timeout and reports success only for status
 * 200 or 201. Cancellation of the caller is rethrown, and any other exception becomes false.
 */
package com.ixvonix.lib

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

suspend fun sendGetRequest(client: HttpClient, destinationUrl: String): Boolean {
    return try {
        // The request runs on Dispatchers.Default, so the caller's dispatcher does not carry it.
        withContext(Dispatchers.Default) {
            val response = client.request {
                url(destinationUrl)
                timeout { requestTimeoutMillis = 5_000L }
                method = HttpMethod.Get
            }

            val responseStatus = response.status
            // Any other status, such as 204 or a 3xx that is returned to this code, counts as
            // failure.
            return@withContext responseStatus == HttpStatusCode.OK || responseStatus == HttpStatusCode.Created
        }
    } catch (e: Exception) {
        // Cancellation of the caller propagates; any other exception, including a timeout past 5 000 ms, yields false.
        coroutineContext.ensureActive()
        return false
    }
}
