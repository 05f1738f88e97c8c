package com.ixvonix.lib;

/**
 * Codes of a backend response's status: 1 OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR, 4 INVALID_PAYLOAD
 * (0 is no status).
 */
public final class StatusCodes {
    public static final int OK = 1;
    public static final int TRANSIENT_ERROR = 2;
    public static final int FATAL_ERROR = 3;
    public static final int INVALID_PAYLOAD = 4;

    private static final String[] NAMES = {"null", "OK", "TRANSIENT_ERROR", "FATAL_ERROR", "INVALID_PAYLOAD"};

    public static String nameOf(int status) {
        return NAMES[status];
    }
}
