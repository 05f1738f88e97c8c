/*
 * Creates an exception through a no-argument reflective constructor and sets the given throwable
 * as its cause, yielding null if either step throws.
 */
package com.ixvonix.lib

import java.lang.reflect.Constructor

import kotlin.jvm.internal.Lambda

class ExceptionConstructorFunction(@JvmField val constructor : Constructor<*>) : Lambda<Throwable?>(1), Function1<Throwable, Throwable?> {
	override fun invoke(throwable : Throwable) : Throwable? = runCatching {
		(constructor.newInstance() as Throwable).apply {
			initCause(throwable)
		}
	}.getOrNull()
}
