/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each new value
 * straight to that function. Equality and hash code are taken from the wrapped function, so two
 * adapters around one function count as the same observer.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Any Observer that is also a FunctionAdapter is compared by its delegate. For example,
        // two CallbackObservers wrapping one callback are equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals, so equal adapters hash alike.
        return this.callback.hashCode();
    }

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }
}
