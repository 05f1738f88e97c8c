package com.ixvonix.lib

/** An object that wraps a function and is equal to another wrapper of the same function. */
interface FunctionHolder {
    fun getFunction(): BaseFunction<*>
}
