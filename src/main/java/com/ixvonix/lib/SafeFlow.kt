package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow built from a block: each collection runs the block on a checked collector (see BaseFlow).
 */
class SafeFlow<T>(val block: suspend FlowCollector<T>.() -> Unit) : BaseFlow<T>()
