package com.ixvonix.lib;

/**
 * A boolean that a callback fills in for the code that waits on it. It starts false.
 */
public final class BooleanHolder {

    public boolean value;
}
