/*
 * Read state holding no bytes: it reports state code 1, no data and zero available, and a read
 * succeeds, returning 0, only when zero bytes are requested; any other length throws
 * IllegalStateException.
 */
package com.ixvonix.lib;

public final class EmptyByteReadState extends ByteReadStateBase {
    public EmptyByteReadState() {
        super(0);
    }

    @Override
    public final int stateCode() {
        return 1;
    }

    @Override
    public final boolean hasData() {
        return false;
    }

    @Override
    public final int available() {
        return 0;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        throw new IllegalStateException("Cannot read in this state");
    }
}
