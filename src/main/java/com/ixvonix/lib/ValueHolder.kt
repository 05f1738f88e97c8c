package com.ixvonix.lib

/**
 * Holds one value that a callee fills in or replaces for its caller.
 */
class ValueHolder<T>(var value: T)
