package com.ixvonix.lib;

/**
 * A state of a byte reader: its code, whether it holds data, how much, and reading from it.
 * capacity is the number of bytes the state's buffer holds.
 */
public abstract class ByteReadStateBase {
    public final int capacity;

    public ByteReadStateBase(int capacity) {
        this.capacity = capacity;
    }

    public abstract int stateCode();

    public abstract boolean hasData();

    public abstract int available();

    public abstract int read(byte[] buffer, int offset, int length);
}
