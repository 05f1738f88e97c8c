package com.ixvonix.lib;

/**
 * A result that arrives later, once: its callback hears the value or the failure.
 */
public final class AsyncResult {

    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }
}
