package com.ixvonix.lib;

/**
 * Called with the result of an enqueued request.
 */
public interface ResultCallback {
    void call(Object result);
}
