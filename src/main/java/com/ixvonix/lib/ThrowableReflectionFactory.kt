package com.ixvonix.lib

import java.lang.reflect.Constructor

internal class ThrowableReflectionFactory(private val constructor: Constructor<out Throwable>) : (Throwable) -> Throwable? {
    /**
     * Builds a new throwable of the constructor's type, with the same message and the original as
     * its cause.
     */
    override fun invoke(e: Throwable): Throwable? = try {
        constructor.newInstance(e.message, e)
    } catch (failure: Throwable) {
        // Any failure while constructing the copy yields no result
        null
    }
}
