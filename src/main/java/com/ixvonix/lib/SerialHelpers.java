/*
 * Static wrappers over kotlinx.serialization: one forwards to buildSerialDescriptor, and the other
 * builds the missing-serializer exception from the class's simple name.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Builds serial descriptors and reports classes that have no serializer.
 */
public final class SerialHelpers {

    public static SerialDescriptor buildDescriptor(String serialName, SerialKind kind, SerialDescriptor[] typeParameters,
            Function1<? super ClassSerialDescriptorBuilder, Unit> builder) {
        // The library requires a non-blank serialName and a kind other than StructureKind.CLASS;
        // builder then adds the descriptor's elements.
        return SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder);
    }

    /**
     * Always throws SerializationException.
     */
    public static void serializerNotFound(KClass<?> kClass) {
        // An anonymous or local class has no simple name, so the message then reads 'null'.
        throw new SerializationException("Serializer for class '" + kClass.getSimpleName() + "' is not found.");
    }
}
