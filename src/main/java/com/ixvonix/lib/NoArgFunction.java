package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

/** A callback without arguments; any Kotlin () -> R. */
public interface NoArgFunction<R> extends Function0<R> {
}
