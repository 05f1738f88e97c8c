package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Func;
import com.ixvonix.lib.Func1;
import com.ixvonix.lib.LambdaAdapter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lets a Func1 act as a LiveData Observer by passing each new value to the function.
 */
public final class ObserverWrapper implements Observer, LambdaAdapter {

    public final Func1 function;

    public ObserverWrapper(Func1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object object) {
        function.invoke(object);
    }

    /**
     * Equality and hashCode follow the wrapped function. Two wrappers around the same function
     * count as the same observer to LiveData's add and remove operations.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        if ((object instanceof Observer) && (object instanceof LambdaAdapter)) {
            return Objects.equals(function, ((LambdaAdapter) object).getDelegate());
        }
        return false;
    }

    @Override
    @NotNull
    public final Func<?> getDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
