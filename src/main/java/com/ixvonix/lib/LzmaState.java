package com.ixvonix.lib;

/**
 * The LZMA coder state, 0–11. Values below 7 mean the last symbol was a literal.
 */
public final class LzmaState {
    public int value = 0;
}
