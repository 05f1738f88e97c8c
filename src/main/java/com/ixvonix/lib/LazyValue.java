package com.ixvonix.lib;

import kotlin.Lazy;

/** A value worked out on first use and kept: a Kotlin Lazy. */
public interface LazyValue<T> extends Lazy<T> {
}
