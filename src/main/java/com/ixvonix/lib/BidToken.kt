package com.ixvonix.lib

import android.util.Base64
import com.moloco.sdk.internal.MolocoLogger
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * The server part of a bid token: the prefix the server signs (it carries the expiry), the payload
 * the client request is built from, and the payload's format.
 */
data class ServerBidToken(val prefix: String, val payload: String, val format: String)

interface ServerBidTokenService {
    suspend fun bidToken(): ServerBidToken
}

object BidTokenDefaults {
    /** Payloads come as plain text unless the server says otherwise. */
    const val format = "plain"
    val emptyToken = ServerBidToken("", "", format)
}

/** A result of the bid token calls: the value, or why there is none. */
sealed class BidTokenResult<out T> {
    data class Failure(val error: BidTokenError) : BidTokenResult<Nothing>()
    data class Success<T>(val value: T) : BidTokenResult<T>()
}

class BidTokenError(val reason: Reason, val details: String) {
    enum class Reason { REQUEST_FAILED, INVALID_TOKEN }
}

/** Something that logs under a tag. */
interface TagHolder {
    val tag: String
}

interface BidTokenApi {
    /** Asks the bid token endpoint for a server token; throws when the request fails. */
    suspend fun serverBidToken(): ServerBidToken
}

/**
 * Asks endpointUrl for the server token: a GET answered with JSON {"prefix", "payload", "format"}.
 * Server errors and failed connections are retried up to maxRetries times, each retry logged.
 */
class BidTokenApiImpl(private val endpointUrl: String, maxRetries: Int) : BidTokenApi, TagHolder {
    override val tag = "BidTokenApiImpl"

    private val client = HttpClient(OkHttp) {
        install(HttpRequestRetry) {
            retryOnExceptionOrServerErrors(maxRetries)
            constantDelay(millis = 10L)
            modifyRequest(RetryAttemptLogger(this@BidTokenApiImpl))
        }
    }

    override suspend fun serverBidToken(): ServerBidToken {
        val response = client.get(endpointUrl)
        check(response.status.isSuccess()) { "HTTP ${response.status.value}" }
        val json = JSONObject(response.bodyAsText())
        return ServerBidToken(json.getString("prefix"), json.getString("payload"), json.optString("format", BidTokenDefaults.format))
    }
}

/** The server token, or the failure of the request. */
suspend fun fetchBidToken(api: BidTokenApi): BidTokenResult<ServerBidToken> = try {
    BidTokenResult.Success(api.serverBidToken())
} catch (e: Exception) {
    BidTokenResult.Failure(BidTokenError(BidTokenError.Reason.REQUEST_FAILED, e.toString()))
}

/** What a token prefix tells: when it expires. */
class ParsedBidToken(val expiresAtSeconds: Long)

interface TokenParser {
    fun parse(prefix: String): BidTokenResult<ParsedBidToken>
}

/** Reads a prefix as a JWT: the "exp" claim (seconds) of its base64url JSON payload. */
class TokenParserImpl : TokenParser {
    override fun parse(prefix: String): BidTokenResult<ParsedBidToken> = try {
        val payload = prefix.split('.')[1]
        val claims = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        BidTokenResult.Success(ParsedBidToken(claims.getLong("exp")))
    } catch (e: Exception) {
        BidTokenResult.Failure(BidTokenError(BidTokenError.Reason.INVALID_TOKEN, e.toString()))
    }
}

interface Clock {
    /** Now, in milliseconds. */
    operator fun invoke(): Long
}

class ClockImpl : Clock {
    override fun invoke(): Long = System.currentTimeMillis()
}

/** Where tokens are parsed. */
object ParserDispatchers {
    val default = Dispatchers.Default
}

/**
 * Builds the client part of a bid token from the server payload: the payload itself, or its
 * base64url form when format is "base64".
 */
class BidRequesterImpl {
    fun request(payload: String, format: String): String =
        if (format == "base64") Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) else payload
}

/** A telemetry event or timer: a name and its attributes. */
class TelemetryEvent(val name: String) {
    val attributes = linkedMapOf<String, String>()
    internal val startedAt = System.currentTimeMillis()

    fun addAttribute(key: String, value: String) {
        attributes[key] = value
    }
}

/** The SDK's telemetry; it only writes each event to the log. */
object Telemetry {
    fun startTimer(name: String) = TelemetryEvent(name)

    fun log(event: TelemetryEvent) {
        MolocoLogger.info("Telemetry", "${event.name} ${event.attributes}")
    }

    fun stop(timer: TelemetryEvent) {
        MolocoLogger.info("Telemetry", "${timer.name} ${timer.attributes} ${System.currentTimeMillis() - timer.startedAt} ms")
    }
}
