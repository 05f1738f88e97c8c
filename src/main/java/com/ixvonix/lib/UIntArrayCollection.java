/*
 * Read-only Collection view of an int array whose elements are exposed as UIntValue objects. The
 * array is kept as given, without copying, so later writes to it show through. Membership tests
 * compare against the raw int inside each UIntValue, and iteration boxes each int afresh. Every
 * mutating method, including the iterator's remove, throws UnsupportedOperationException.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

public final class UIntArrayCollection implements Collection, KMappedMarker {
    @NotNull
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean contains(Object element) {
        // Anything but a UIntValue, null included, is never contained.
        if (!(element instanceof UIntValue)) {
            return false;
        }
        return IntArrays.contains(storage, ((UIntValue) element).value);
    }

    @Override
    public final boolean containsAll(@NotNull Collection elements) {
        Checks.requireParam(elements, "elements");
        // An empty argument is trivially contained; otherwise the first element that is not a
        // UIntValue or is not found returns false. With storage {1, 5} and [UIntValue(5), "x"],
        // for example, the check fails at "x".
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            if (!(element instanceof UIntValue) || !IntArrays.contains(storage, ((UIntValue) element).value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another UIntArrayCollection whose storage Checks.areEqual accepts;
        // hashCode uses Arrays.hashCode and so depends on the array's contents.
        return other instanceof UIntArrayCollection && Checks.areEqual(storage, ((UIntArrayCollection) other).storage);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(storage);
    }

    @Override
    public final boolean isEmpty() {
        return storage.length == 0;
    }

    @Override
    @NotNull
    public final Iterator<UIntValue> iterator() {
        // Each call starts a fresh iterator at index 0 over the live array.
        return new ArrayIterator(storage);
    }

    @Override
    public final int size() {
        return storage.length;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("UIntArray(storage=").append(Arrays.toString(storage)).append(')').toString();
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object[] toArray() {
        // Array conversion is delegated to CommonUtils, with the collection itself as the source.
        return CommonUtils.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Checks.requireParam(array, "array");
        return CommonUtils.toArrayInto(this, array);
    }

    public static final class ArrayIterator implements Iterator, KMappedMarker {
        /**
         * Position of the next element, from 0 up to array.length.
         */
        public int index;
        @NotNull
        public final int[] array;

        public ArrayIterator(@NotNull int[] array) {
            Checks.requireParam(array, "array");
            this.array = array;
        }

        @Override
        public final boolean hasNext() {
            return index < array.length;
        }

        @Override
        public final Object next() {
            int current = this.index;
            // Past the end the message is the index, such as "2" on a third call for a two-element
            // array, and index is not advanced.
            if (current >= array.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            this.index = current + 1;
            // Each next() wraps the int in a new UIntValue, so repeated passes yield distinct
            // objects.
            return new UIntValue(array[current]);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
