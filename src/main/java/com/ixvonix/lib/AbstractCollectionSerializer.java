package com.ixvonix.lib;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the collection serializers. A collection is written as one structure of elements and is
 * read back element by element into a builder, which then gives the result.
 */
public abstract class AbstractCollectionSerializer<Element, Collection, Builder> implements KSerializer<Collection> {

    public abstract Builder builder();

    public abstract Collection toResult(Builder builder);

    public abstract int collectionSize(Collection collection);

    public abstract Iterator<? extends Element> collectionIterator(Collection collection);

    /**
     * Reads the element at index into the builder. With checkIndex set, the decoder is asked for
     * any further index the element takes.
     */
    public abstract void readElement(@NotNull CompositeDecoder decoder, int index, @NotNull Builder builder, boolean checkIndex);

    @Override
    public Collection deserialize(@NotNull Decoder decoder) {
        Builder builder = builder();
        CompositeDecoder compositeDecoder = decoder.beginStructure(getDescriptor());
        int index;
        while ((index = compositeDecoder.decodeElementIndex(getDescriptor())) != CompositeDecoder.DECODE_DONE) {
            readElement(compositeDecoder, index, builder, true);
        }
        compositeDecoder.endStructure(getDescriptor());
        return toResult(builder);
    }
}
