/*
 * Declares an asynchronous call that can be enqueued with an optional callback, then cancelled or
 * removed.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Call2 {

    void enqueue(@Nullable Callback2 callback) throws IOException, InterruptedException;

    void cancel();

    void remove();

    interface Callback2 {
    }

}
