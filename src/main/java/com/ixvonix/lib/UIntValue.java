package com.ixvonix.lib;

/**
 * One unsigned int, boxed: value holds its 32 bits.
 */
public final class UIntValue {
    public final int value;

    public UIntValue(int value) {
        this.value = value;
    }
}
