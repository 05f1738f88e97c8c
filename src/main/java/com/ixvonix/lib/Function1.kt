package com.ixvonix.lib

/** A function of one argument, as the app's observers and click handlers take it. */
fun interface Function1<in P1, out R> : kotlin.Function1<P1, R>, BaseFunction<R>
