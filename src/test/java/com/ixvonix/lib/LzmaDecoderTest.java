/*
 * Encodes text with xz's .lzma writer, decodes the raw stream through LzmaDecoder over a
 * SlidingWindow and RangeDecoder, and compares the bytes. roundTrip skips the 13-byte header,
 * derives lc, lp and pb from the props byte and reads the result from the window buffer up to
 * writePos. A second case feeds crafted code bytes and expects DecodeException.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

public class LzmaDecoderTest {

    /** Encodes with xz's .lzma writer, then decodes the body through LzmaDecoder. */
    private static byte[] roundTrip(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Giving data.length as the known size writes it into the header and ends the stream
        // without an end marker.
        try (LZMAOutputStream lzma = new LZMAOutputStream(out, new LZMA2Options(), data.length)) {
            lzma.write(data);
        }
        byte[] s = out.toByteArray();
        // 13-byte header: props (pb * 5 + lp) * 9 + lc, then dict size and uncompressed size.
        int props = s[0] & 0xff;
        // The window holds exactly the output, so all decoded bytes sit in its buffer without
        // wrapping.
        SlidingWindow window = new SlidingWindow(data.length);
        window.readLimit = data.length;
        RangeDecoder rc = new RangeDecoder(new ByteArrayInputStream(s, 13, s.length - 13));
        // Worked example: default options lc=3, lp=0, pb=2 give props (2*5+0)*9+3 = 93; then 93 %
        // 9 = 3, 93 / 9 % 5 = 0, 93 / 45 = 2.
        new LzmaDecoder(window, rc, props % 9, props / 9 % 5, props / 45).decode();
        // Only the first writePos bytes of the buffer are decoded output.
        return Arrays.copyOf(window.buffer, window.writePos);
    }

    @Test
    public void decodesRealEncoderOutput() throws Exception {
        byte[] text = "Hello, LZMA!".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(text, roundTrip(text));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            // The fixed words around each number repeat on every line, giving the encoder matches
            // against earlier window content.
            sb.append("entry ").append(i * 7919 % 1000).append(" of the sliding window\n");
        }
        byte[] longer = sb.toString().getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(longer, roundTrip(longer));
    }

    /** All-0xFF code bytes make the first symbol a rep match, before any byte is in the window. */
    @Test(expected = DecodeException.class)
    public void matchBeforeFirstByteIsRejected() throws Exception {
        byte[] s = new byte[32];
        // Byte 0 stays zero, like the leading byte of any LZMA range-coded stream; only the code
        // bytes after it are 0xFF.
        Arrays.fill(s, 1, s.length, (byte) 0xFF);
        SlidingWindow window = new SlidingWindow(16);
        window.readLimit = 16;
        // Same lc, lp, pb as the default props; the window is still empty, so any match distance
        // points before its start.
        new LzmaDecoder(window, new RangeDecoder(new ByteArrayInputStream(s)), 3, 0, 2).decode();
    }
}
