package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LambdaFunction;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LiveData observer wrapping a one-argument function. Equality and hash follow the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
public final class CallbackObserver implements Observer, FunctionAdapter {

    public final OneArgFunction callback;

    @Override
    @NotNull
    public final LambdaFunction<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Only objects that are both an Observer and a FunctionAdapter can be equal. Anything
        // else, null included, is unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return KotlinIntrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    public CallbackObserver(OneArgFunction callback) {
        this.callback = callback;
    }
}
