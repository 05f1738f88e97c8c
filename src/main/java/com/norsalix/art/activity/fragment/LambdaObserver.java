/*
 * Adapts a Function1 lambda to a LiveData Observer by passing each onChanged value to the
 * function. Equality and hash code follow the wrapped function, so two adapters around the same
 * function count as the same observer.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import com.ixvonix.lib.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import com.ixvonix.lib.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LambdaObserver implements Observer, FunctionAdapter {
        public LambdaObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Equal only to objects that are both an Observer and a FunctionAdapter and whose
            // delegate equals this function.
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }
            return KotlinIntrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }

        @NotNull
        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object t) {
            this.function.invoke(t);
        }

        public final Function1 function;
    }
