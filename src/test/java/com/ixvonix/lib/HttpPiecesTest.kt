package com.ixvonix.lib

import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.java.Java
import io.ktor.client.plugins.HttpTimeout
import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException
import io.ktor.utils.io.reader
import java.io.File
import java.net.InetSocketAddress
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpPiecesTest {

    /** JOBS G05: a GET to a server on this machine counts 200 and 201 as success and 204 not; bytes written to a channel land in a file, cut to their length, across waits for room. */
    @Test
    fun getAndWriteToFile() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(it.requestURI.path.drop(1).toInt(), -1); it.close() }
        server.start()
        val client = HttpClient(Java) { install(HttpTimeout) }
        val base = "http://127.0.0.1:${server.address.port}/"
        assertEquals(listOf(true, true, false), listOf(200, 201, 204).map { sendGetRequest(client, base + it) })
        server.stop(0)
        assertFalse(sendGetRequest(client, base + 200))

        val file = File.createTempFile("channel", ".bin").apply { writeText("an older, longer content") }
        // more than the channel holds: the write waits for room and goes on where it stopped
        val bytes = ByteArray(10_000) { it.toByte() }
        val job = reader(Dispatchers.IO) { writeChannel(file) }
        suspendCoroutineUninterceptedOrReturn { SequentialByteChannel.writeFullyImpl(SequentialByteChannel(job.channel), bytes + 7.toByte(), bytes.size, it) }
        job.channel.close(null)
        job.join()
        assertArrayEquals(bytes, file.readBytes())
    }

    /** Header names with separators or spaces and values with control characters are refused; an empty read state holds nothing to read. */
    @Test
    fun badHeadersAndEmptyReadsFail() {
        val headers = HeaderFieldValidator().apply { append("X-Tag", "a\tb") }
        assertEquals(listOf("a\tb"), headers.getAll("x-tag"))
        assertThrows(IllegalHeaderNameException::class.java) { headers.append("Bad Name", "v") }
        assertThrows(IllegalHeaderNameException::class.java) { headers.append("a:b", "v") }
        assertThrows(IllegalHeaderValueException::class.java) { headers.append("X-Tag", "a\nb") }
        assertEquals(0, EmptyByteReadState().read(ByteArray(4), 0, 0))
        assertThrows(IllegalStateException::class.java) { EmptyByteReadState().read(ByteArray(4), 0, 1) }
    }
}
