package com.ixvonix.lib

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Fills the descriptor of a contextual serializer: it carries the annotations of the fallback
 * serializer's descriptor, or none.
 */
class ContextualDescriptorBuilder(private val serializer: ContextualSerializer<Any>) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.fallbackSerializer?.descriptor?.annotations.orEmpty()
    }
}
