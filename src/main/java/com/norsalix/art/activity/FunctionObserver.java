/*
 * Adapts a one-argument function into a LiveData Observer by passing each changed value straight
 * to the function's invoke. Equality and hash code follow the wrapped function, not the wrapper.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.BaseFunction;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.FunctionHolder;
import com.ixvonix.lib.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer, FunctionHolder {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Any object that is both an Observer and a FunctionHolder is equal when the held
        // functions are equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionHolder)) {
            return KotlinIntrinsics.areEqual(getFunction(), ((FunctionHolder) obj).getFunction());
        }
        return false;
    }

    @Override
    @NotNull
    public final BaseFunction<?> getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
