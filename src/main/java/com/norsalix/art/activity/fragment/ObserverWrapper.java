/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes each changed value
 * straight to the function and ignores its return. Equality and hash code follow the wrapped
 * function, so two wrappers around the same callback object compare equal, while wrappers around
 * separate callbacks do not.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import com.ixvonix.lib.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ObserverWrapper(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
            return KotlinIntrinsics.areEqual(this.callback, ((FunctionAdapter) object).getFunctionDelegate());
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
