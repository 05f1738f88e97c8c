/*
 * Adapts a BannerTaskFilter into a LiveData Observer. Each onChanged value goes straight to the
 * wrapped function, and equals and hashCode defer to that function, so two wrappers around the
 * same function count as equal.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverWrapper implements Observer, FunctionAdapter {

  @NotNull
  public final Function1 function;

  public ObserverWrapper(BannerTaskFilter function) {
    this.function = function;
  }

  @Override
  public final void onChanged(Object t) {
    function.invoke(t);
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    // Any Observer that also exposes a function delegate is compared by that delegate, not by
    // wrapper identity.
    if (other instanceof Observer && other instanceof FunctionAdapter) {
      return Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return function.hashCode();
  }

  @Override
  @NotNull
  public final Function<?> getFunctionDelegate() {
    return function;
  }
}
