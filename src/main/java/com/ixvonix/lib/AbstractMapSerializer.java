/*
 * Base serializer for map-like collections that writes each entry as two consecutive elements: the
 * key at an even index and its value at the next index. serialize walks the entries from
 * collectionIterator and writes each key, then its value, into one collection structure opened
 * with collectionSize. readElement does the reverse for one pair, putting the decoded key and
 * value into the Map builder passed in. Subclasses supply getDescriptor, which is passed for every
 * element in both directions.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

/**
 * 用于{@link Map}类集合的序列化基类, 按键、值交替的顺序读写元素
 */
public abstract class AbstractMapSerializer<Key, Value, Collection, Builder extends Map<Key, Value>> 
		extends AbstractCollectionSerializer<Map.Entry<? extends Key, ? extends Value>, Collection, Builder> {
	/**
	 * Serializer for Key.
	 */
	@NotNull
	public final KSerializer<Key> keySerializer;
	
	/**
	 * Serializer for Value.
	 */
	@NotNull
	public final KSerializer<Value> valueSerializer;
	
	/**
	 * 将下一个键值对读取到提供的构建器中
	 */
	@Override
	public final void readElement(@NotNull CompositeDecoder compositeDecoder, int i, @NotNull Builder builder, boolean checkIndex) {
		Intrinsics.checkNotNullParameter(builder, "builder");
		// The key is read at index i, and its value must come from index i + 1.
		Object key = compositeDecoder.decodeSerializableElement(getDescriptor(), i, this.keySerializer, null);
		// With checkIndex set, the decoder is asked for the next index and it must be exactly i +
		// 1; for example, a key at 4 requires a value at 5, and anything else throws
		// IllegalArgumentException. Without checkIndex, the value index is taken as i + 1 without
		// asking.
		if (checkIndex) {
			int decodeElementIndex = compositeDecoder.decodeElementIndex(getDescriptor());
			if (!(decodeElementIndex == i + 1)) {
				String message = Messages.concat("Value must follow key in a map, index for key: ", i,
						", returned index for value: ", decodeElementIndex);
				throw new IllegalArgumentException(message.toString());
			}
			i = decodeElementIndex;
		} else {
			i++;
		}
		// 已有该键且值不是基本类型时, 以旧值为基础读取新值
		builder.put((Key) key, (Value) ((!builder.containsKey(key) || (this.valueSerializer.getDescriptor().getKind() instanceof PrimitiveKind))
                ? compositeDecoder.decodeSerializableElement(getDescriptor(), i, this.valueSerializer, null)
                : compositeDecoder.decodeSerializableElement(getDescriptor(), i, this.valueSerializer, MapUtils.findValue(key, builder))));
	}
	
	/**
	 * 将集合中的每一个条目按键、值交替写入encoder
	 *
	 * @param encoder 输出的encoder
	 * @param collection 序列化对象
	 */
	@Override
	public final void serialize(@NotNull Encoder encoder, Collection collection) {
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		int size = collectionSize(collection);
		SerialDescriptor descriptor = getDescriptor();
		CompositeEncoder beginCollection = encoder.beginCollection(descriptor, size);
		Iterator collectionIterator = collectionIterator(collection);
		// Indices advance by two per entry: the first entry uses 0 and 1, the second 2 and 3, so
		// the last value index is 2 × size − 1.
		int i = 0;
		while (collectionIterator.hasNext()) {
			Map.Entry next = (Map.Entry) collectionIterator.next();
			Object key = next.getKey();
			Object value = next.getValue();
			int i2 = i + 1;
			beginCollection.encodeSerializableElement(getDescriptor(), i, this.keySerializer, (Key) key);
			beginCollection.encodeSerializableElement(getDescriptor(), i2, this.valueSerializer, (Value) value);
			i = i2 + 1;
		}
		// endStructure closes the structure with the same descriptor that was passed to
		// beginCollection.
		beginCollection.endStructure(descriptor);
	}
	
	// 构造函数
	public AbstractMapSerializer(@NotNull KSerializer ksKey, @NotNull KSerializer ksValue) {
		this.keySerializer = ksKey;
		this.valueSerializer = ksValue;
	}
	
	@NotNull
	@Override
	public abstract SerialDescriptor getDescriptor();
}
