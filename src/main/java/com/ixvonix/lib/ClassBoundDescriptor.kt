package com.ixvonix.lib

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptor of a contextual serializer bound to the class it serializes: it describes as the
 * original does, and its serial name also names the class.
 */
class ClassBoundDescriptor(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"
}
