package com.ixvonix.lib

/** A function the app wraps, such as an observer's. */
interface BaseFunction<out R> : Function<R>
