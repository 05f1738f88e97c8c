package com.ixvonix.lib

import kotlin.random.Random

/** The random source of the app's random picks. */
object RandomSource {
    @JvmField
    val DEFAULT: Random = Random.Default
}
