/*
 * Adapts a one-argument function into a lifecycle Observer that passes every changed value to that
 * function.
 */
package com.norsalix.art.activity.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        /**
         * Equal to any Observer that is also a FunctionAdapter wrapping an equal function. The
         * hash code follows the function, so equal wrappers also hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>
                    && other is FunctionAdapter)
                    && function == other.getFunctionDelegate()
        }

    override fun hashCode(): Int {
            return function.hashCode()
        }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
    }
