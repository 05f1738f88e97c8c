@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package com.ixvonix.lib

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerOrNull

/**
 * The serializer of a type in this module: the class's own (built-in) serializer, or its
 * contextual one; for a generic type, built from the serializers of its type arguments. Null when
 * there is none (or, unless failOnMissingTypeArgSerializer, a type argument has none).
 */
internal fun SerializersModule.serializerByKTypeImpl(type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
    val rootClass = type.kclass()
    val typeArguments = type.arguments.map { requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had $type" } }
    val serializer: KSerializer<out Any?>? = if (typeArguments.isEmpty()) {
        rootClass.serializerOrNull() ?: getContextual(rootClass)
    } else {
        val serializers = SdkHelpers.serializersForTypes(this, typeArguments, failOnMissingTypeArgSerializer) ?: return null
        SdkHelpers.createSerializer(rootClass, typeArguments, serializers) ?: getContextual(rootClass, serializers)
    }
    @Suppress("UNCHECKED_CAST")
    val found = serializer as KSerializer<Any>? ?: return null
    return (if (type.isMarkedNullable) found.nullable else found) as KSerializer<Any?>
}
