/*
 * Singleton kotlinx.serialization serializer that maps a Float directly onto the encoder's and
 * decoder's float operations. Its descriptor is a primitive one named kotlin.Float of kind FLOAT.
 * The static block creates INSTANCE and DESCRIPTOR when the class is first loaded.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import org.jetbrains.annotations.NotNull;

/**
 * kotlin.Float 类型的序列化方式
 */
public final class FloatSerializer implements KSerializer {
	// 状态属性
	/**
	 * FloatSerializer单例
	 */
	@NotNull
	public static final FloatSerializer INSTANCE;
	
	/**
	 * 描述 'kotlin.Float' 基本类型的SerialDescriptor
	 */
	@NotNull
	public static final PrimitiveSerialDescriptor DESCRIPTOR;
	
	/**
	 * 从decoder中读取一个Float值
	 */
	@Override
	public final Object deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		return decoder.decodeFloat();
	}
	
	/**
	 * 返回描述此序列化方式的SerialDescriptor
	 */
	@NotNull
	@Override
	public final SerialDescriptor getDescriptor() {
		return DESCRIPTOR;
	}
	
	/**
	 * 将Float值写入encoder
	 */
	@Override
	public final void serialize(Encoder encoder, Object obj) {
		// The value is unboxed through Number before the encoder check, so a null obj throws
		// NullPointerException here. Any Number is narrowed to float; for example, a Double 1.5 is
		// written as 1.5f.
		float f = ((Number) obj).floatValue();
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		encoder.encodeFloat(f);
	}
	
	static {
		INSTANCE = new FloatSerializer();
		DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);
	}
}
