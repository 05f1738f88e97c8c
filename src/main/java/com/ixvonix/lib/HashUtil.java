package com.ixvonix.lib;

/**
 * One step of a data-class hash: (accumulated + hash of the text) times the multiplier.
 */
public final class HashUtil {

    public static int hashStep(String text, int accumulated, int multiplier) {
        return (accumulated + text.hashCode()) * multiplier;
    }
}
