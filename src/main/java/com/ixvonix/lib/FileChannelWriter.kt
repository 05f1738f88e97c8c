/*
 * Copies all bytes from the reader scope's channel into a file opened read-write, which keeps any
 * earlier contents, then cuts the file to the copied length.
 */
package com.ixvonix.lib

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.jvm.nio.copyTo
import java.io.File
import java.io.RandomAccessFile

internal suspend fun ReaderScope.writeChannel(file: File) {
        val raf = RandomAccessFile(file, "rw")
        raf.use { randomAccessFile ->
            val fileChannel = randomAccessFile.channel
            // Long.MAX_VALUE as the limit lets the copy run until the channel is closed.
            val totalBytesWritten = channel.copyTo(fileChannel, Long.MAX_VALUE)
            // lets truncate the file len to total bytes we've written
            randomAccessFile.setLength(totalBytesWritten)
        }
}
