package com.ixvonix.lib;

import java.io.IOException;

/**
 * Thrown when the compressed data is damaged, for example when a match reaches back past the
 * bytes written so far.
 */
public class DecodeException extends IOException {

    public DecodeException() {
        super("Compressed data is corrupt");
    }
}
