package com.ixvonix.lib

/** Two values read together, such as the widget's hint and ad rewards. */
data class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
