/*
 * Wraps a Kotlin Function1 as a LiveData Observer: each onChanged passes the new value to the
 * function and ignores what it returns. Equality and hash code follow the wrapped function.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverCallbackAdapter implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ObserverCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Another object is equal only if it is both an Observer and a FunctionAdapter wrapping an
        // equal function. This matches hashCode, which also comes from the function.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }
}
