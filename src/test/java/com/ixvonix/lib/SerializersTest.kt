/*
 * Drives kotlinx serializers through a small list-backed encoder and decoder: ListEncoder records
 * each primitive in order and ListDecoder replays them, choosing element indexes so a wrong one
 * can be fed in. AbstractMapSerializer, ContextualSerializer and FloatSerializer are round-tripped
 * through these, and TagElement checks a ThreadContextElement that also implements StateSerializer
 * by setting a thread-local while the coroutine runs and putting back the old value afterwards.
 */
package com.ixvonix.lib

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Writes values to a list, in order. */
class ListEncoder(override val serializersModule: SerializersModule = EmptySerializersModule()) : AbstractEncoder() {
    /**
     * Every primitive encode falls back to encodeValue, so structure begins and ends leave no
     * trace; {"a":1,"b":2} becomes ["a", 1, "b", 2].
     */
    val values = mutableListOf<Any>()
    override fun encodeValue(value: Any) { values += value }
}

/** Reads values back from a list; the element indexes count up unless given. */
class ListDecoder(private val values: List<Any>, private val indexes: List<Int>? = null,
                  override val serializersModule: SerializersModule = EmptySerializersModule()) : AbstractDecoder() {
    /**
     * read is the next value to return; element counts index requests.
     */
    private var read = 0
    private var element = 0
    override fun decodeValue(): Any = values[read++]
    /**
     * DECODE_DONE once every value is read; otherwise indexes[element] if given, else element
     * itself, both advancing it. With indexes [0, 2], the key is read at 0 and the value at 2.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        if (read == values.size) CompositeDecoder.DECODE_DONE else indexes?.get(element++) ?: element++
}

/**
 * A LinkedHashMap builder keeps insertion order and toResult returns it unchanged.
 */
class StringIntMapSerializer : AbstractMapSerializer<String, Int, Map<String, Int>, LinkedHashMap<String, Int>>(String.serializer(), Int.serializer()) {
    /**
     * The descriptor comes from the built-in MapSerializer for the same key and value types.
     */
    override val descriptor = MapSerializer(String.serializer(), Int.serializer()).descriptor
    override fun builder() = LinkedHashMap<String, Int>()
    override fun toResult(builder: LinkedHashMap<String, Int>) = builder
    override fun collectionSize(collection: Map<String, Int>) = collection.size
    override fun collectionIterator(collection: Map<String, Int>) = collection.entries.iterator()
}

class Point(val x: Int)

/**
 * A Point is written as one int, its x.
 */
object PointSerializer : KSerializer<Point> {
    override val descriptor = PrimitiveSerialDescriptor("Point", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Point) = encoder.encodeInt(value.x)
    override fun deserialize(decoder: Decoder) = Point(decoder.decodeInt())
}

/**
 * Null on any thread where no TagElement has set it.
 */
val threadTag = ThreadLocal<String?>()

/** Puts its tag on the thread while the coroutine runs there (ThreadContextElement first, for its default members). */
class TagElement(private val tag: String) : kotlinx.coroutines.ThreadContextElement<String?>, StateSerializer<String?> {
    // The companion is the key, so context[TagElement] finds the element.
    companion object Key : CoroutineContext.Key<TagElement>
    override val key get() = Key
    // Returns the thread's previous tag and installs this one, so writeState can put the old value
    // back.
    override fun readState(context: CoroutineContext): String? = threadTag.get().also { threadTag.set(tag) }
    // Restores whatever readState returned when the coroutine leaves the thread.
    override fun writeState(context: CoroutineContext, state: String?) = threadTag.set(state)
}

class SerializersTest {

    /** JOBS G02: a map, a contextual value and a float go through an encoder and come back the same; the state element tags each thread the coroutine runs on. */
    @Test
    fun valuesComeBackTheSame() {
        val map = mapOf("a" to 1, "b" to 2)
        val out = ListEncoder().apply { encodeSerializableValue(StringIntMapSerializer(), map) }
        // Keys and values alternate in map order.
        assertEquals(listOf("a", 1, "b", 2), out.values)
        // Replaying with indexes 0 to 3 gives back the equal map.
        assertEquals(map, ListDecoder(out.values).decodeSerializableValue(StringIntMapSerializer()))

        val module = SerializersModule { contextual(Point::class, PointSerializer) }
        // No fallback and no type arguments, so the serializer must come from the module at use.
        val contextual = ContextualSerializer<Point>(Point::class as kotlin.jvm.internal.ClassReference, arrayOf())
        val written = ListEncoder(module).apply { encodeSerializableValue(contextual, Point(7)) }.values
        // The module's PointSerializer writes [7] and reads it back as a Point.
        assertEquals(7, ListDecoder(written, null, module).decodeSerializableValue(contextual).x)
        assertEquals(listOf(1.5f), ListEncoder().apply { FloatSerializer.INSTANCE.serialize(this, 1.5f) }.values)
        assertEquals(1.5f, FloatSerializer.INSTANCE.deserialize(ListDecoder(listOf(1.5f))))

        // The element is in runBlocking's context, so the tag is set on the test thread while the
        // block runs.
        runBlocking(TagElement("inside")) {
            assertEquals("inside", threadTag.get())
            // withContext keeps the element when switching to Default, so the tag is set on that
            // worker thread too.
            assertEquals("inside", withContext(Dispatchers.Default) { threadTag.get() })
        }
        // After runBlocking the test thread's previous null tag is back.
        assertNull(threadTag.get())
    }

    /** A map value read at another index than the one after its key, and a contextual class with no serializer, fail. */
    @Test
    fun brokenMapAndUnknownClassFail() {
        val e = assertThrows(IllegalArgumentException::class.java) {
            // The key is read at index 0, but the value is asked for at 2 instead of 1.
            ListDecoder(listOf("a", 1), listOf(0, 2)).decodeSerializableValue(StringIntMapSerializer())
        }
        assertEquals("Value must follow key in a map, index for key: 0, returned index for value: 2", e.message)
        val contextual = ContextualSerializer<Point>(Point::class as kotlin.jvm.internal.ClassReference, arrayOf())
        // The empty module has no serializer for Point, so encoding fails.
        assertThrows(SerializationException::class.java) { ListEncoder().encodeSerializableValue(contextual, Point(1)) }
    }
}
