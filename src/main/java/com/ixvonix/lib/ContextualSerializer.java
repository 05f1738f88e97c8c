/*
 * Chooses the serializer at run time. Each encode or decode asks the active SerializersModule for
 * a contextual serializer registered for the class and passes along the type-argument serializers.
 * The descriptor is built once in the constructor with the contextual kind, wrapped together with
 * the class, and getDescriptor returns it unchanged.
 */
package com.ixvonix.lib;

import java.util.List;

import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A serializer that looks up the actual serializer for {@code serializableClass} (with the given
 * type argument serializers) in the format's serializers module at (de)serialization time.
 * If none is found, {@code fallbackSerializer} is used; if that is absent too, an exception is thrown.
 */
public final class ContextualSerializer<T> implements KSerializer<T> {
    @NotNull
    public final KClass<T> serializableClass;
    @NotNull
    public final ClassBoundDescriptor descriptor;
    @Nullable
    public final KSerializer<T> fallbackSerializer;
    @NotNull
    public final List<KSerializer<?>> typeArgumentsSerializers;

    public ContextualSerializer(
            @NotNull ClassReference serializableClass,
            @NotNull KSerializer[] typeArgumentsSerializers
    ) {
        this.serializableClass = (KClass<T>) serializableClass;
        // This constructor never sets a fallback, so an object built here reaches
        // serializerNotFound whenever the module has no contextual entry for the class.
        this.fallbackSerializer = null;
        // The array becomes a List because getContextual takes the type-argument serializers as a
        // list.
        this.typeArgumentsSerializers = ArrayUtils.toList(typeArgumentsSerializers);
        // This runs after the other fields are assigned, so the builder receives this with
        // serializableClass and the type arguments already set. The descriptor has no element
        // descriptors.
        this.descriptor = new ClassBoundDescriptor(SerialHelpers.buildDescriptor(
                "kotlinx.serialization.ContextualSerializer",
                SerialKind.CONTEXTUAL.INSTANCE,
                new SerialDescriptor[0],
                new ContextualDescriptorBuilder((ContextualSerializer<Object>) this)
        ), serializableClass);
    }

    @Override
    public @NotNull SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public @NotNull T deserialize(@NotNull Decoder decoder) {
        KSerializer serializer = decoder.getSerializersModule().getContextual(serializableClass, typeArgumentsSerializers);
        // The module is checked first and the fallback second; the assignment inside the condition
        // runs only when the module returned null.
        if (serializer == null && (serializer = fallbackSerializer) == null) {
            SerialHelpers.serializerNotFound(serializableClass);
            // throw null ends the branch, so decodeSerializableValue is never called with a null
            // serializer.
            throw null;
        }
        return (T) decoder.decodeSerializableValue(serializer);
    }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull T value) {
        // Serialization repeats the lookup on every call, so changing the module between writes
        // can select a different serializer for the same class.
        KSerializer serializer = encoder.getSerializersModule().getContextual(serializableClass, typeArgumentsSerializers);
        if (serializer == null && (serializer = fallbackSerializer) == null) {
            SerialHelpers.serializerNotFound(serializableClass);
            throw null;
        }
        encoder.encodeSerializableValue(serializer, value);
    }
}
