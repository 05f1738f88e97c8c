/*
 * Groups static helpers: building a session, hosting an ad view in Compose, resolving serializers
 * for collection, tuple and array types, logging analytics events, and moving bytes between
 * buffers. None of the helpers reads or writes sharedInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package com.ixvonix.lib

import android.app.Activity
import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.singular.sdk.Singular as Analytics
import com.singular.sdk.internal.StringUtils
import io.ktor.utils.io.core.Buffer as DataBuffer

import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.serializerNotRegistered
import kotlinx.serialization.modules.SerializersModule

object SdkHelpers : SdkComponent {
	@JvmField
	var sharedInstance: SdkInstance? = null
	
	/**
	 * Passes the caller's values through in order and always inserts DefaultSessionHandler and
	 * DefaultSessionListener between state and sessionData.
	 */
	@JvmStatic
	fun createSession(
		context: Context,
		bindConfig: SessionConfig,
		customUserEventBuilderService: CustomUserEventBuilderService,
		sessionId: String,
		isTestMode: Boolean,
		state: SessionState,
		sessionData: SessionData
	) = Session(
		context,
		bindConfig,
		customUserEventBuilderService,
		sessionId,
		isTestMode,
		state,
		DefaultSessionHandler,
		DefaultSessionListener,
		sessionData
	)
	
	/**
	 * Embeds the controller's view through AdViewFactory, lets an optional decorator wrap
	 * DecoratedContent, sends back presses to the controller and attaches the activity to
	 * ActivityHost.
	 */
	@JvmStatic
	@Composable
	fun ComposeHost(
		activity: Activity,
		controller: AdViewController,
		viewProvider: Function2<*, *, *> = DefaultViewProviders.create(),
		decorator: ContentDecorator?
	) {
		AndroidView(factory = AdViewFactory(viewProvider, controller))
		decorator?.Decorate(DecoratedContent())
		BackHandler(onBack = BackPressAction(controller))
		ActivityHost.Attach(activity)
	}
	
	/**
	 * Chooses a built-in serializer for standard collection, map, tuple and array classes, taking
	 * element serializers from list in type-argument order. Interfaces map to concrete types: for
	 * example, Map::class with list [String, Int] gives LinkedHashMapSerializer(list[0], list[1]).
	 * Any other class falls back to constructSerializerForGivenTypeArgs.
	 */
	@JvmStatic
	fun createSerializer(kc : KClass<*>, types : List<KType>, list : ArrayList<KSerializer<Any?>>) : KSerializer<Any?>? {
		val fabSerializer = when {
			kc == Collection::class || kc == List::class || kc == MutableList::class || kc == ArrayList::class -> ArrayListSerializer(list[0])
			kc == HashSet::class -> HashSetSerializer(list[0])
			kc == Set::class || kc == MutableSet::class || kc == LinkedHashSet::class -> LinkedHashSetSerializer(list[0])
			kc == HashMap::class -> HashMapSerializer(list[0], list[1])
			kc == Map::class || kc == MutableMap::class || kc == LinkedHashMap::class -> LinkedHashMapSerializer(list[0], list[1])
			kc == Map.Entry::class -> MapEntrySerializer(list[0], list[1])
			kc == Pair::class -> PairSerializer(list[0], list[1])
			kc == Triple::class -> TripleSerializer(list[0], list[1], list[2])
			// The element class comes from the first type argument's classifier, so types must not
			// be empty for arrays.
			kc.java.isArray -> ArraySerializer(types[0].classifier as KClass<Any>, list[0])
			else -> null
		}
		return (fabSerializer ?: (kc as KClass<Any>).constructSerializerForGivenTypeArgs(*list.toTypedArray())) as KSerializer<Any?>?
	}
	
	/**
	 * Sends the event to the tracker only when analytics is initialized; empty names return early,
	 * and a RuntimeException is reported and logged instead of being thrown.
	 */
	@JvmStatic
	fun logEvent(event : String) {
		if (event.isEmpty()) return
		try {
			if (Analytics.isInitialized()) {
				if (StringUtils.isEmpty(event)) {
					Analytics.log.error("Event name can not be null or empty")
				}
				else {
					Analytics.tracker.logEvent(event, null)
				}
			}
		}
		catch (exception : RuntimeException) {
			Analytics.reportException(exception)
			Analytics.log.error(StringUtils.getStackTrace(exception))
		}
	}
	
	/**
	 * A null lookup ends in serializerNotRegistered, which throws for the type's class.
	 */
	@JvmStatic
	fun serializerForType(module : SerializersModule, type : KType) : KSerializer<Any?> =
		module.serializerByKTypeImpl(type, true) ?: type.kclass().serializerNotRegistered()
	
	/**
	 * Resolves one serializer per type argument, in order. In strict mode a missing serializer
	 * throws; otherwise the first missing one returns null from the whole function, so callers get
	 * a complete list or nothing.
	 */
	@JvmStatic
	fun serializersForTypes(module : SerializersModule, typeArguments : List<KType>, failOnMissingTypeArgSerializer : Boolean) : ArrayList<KSerializer<Any?>>? {
		if (failOnMissingTypeArgSerializer) {
			return typeArguments.mapTo(ArrayList(typeArguments.collectionSizeOrDefault(10))) { type -> serializerForType(module, type) }
		}
		else {
			return typeArguments.mapTo(ArrayList(typeArguments.collectionSizeOrDefault(10))) { type -> module.serializerByKTypeImpl(type, false) ?: return null }
		}
	}
	
	/**
	 * Moves up to maxWriteSize readable bytes from bufferOther into bufferSelf and returns the
	 * count. Example: 10 readable bytes, maxWriteSize 4 and 6 bytes free before the limit give
	 * size 4, with no gap release.
	 */
	@JvmStatic
	fun appendBuffer(bufferSelf : DataBuffer, bufferOther : DataBuffer, maxWriteSize : Int) : Int {
		val remaining = bufferOther.writePosition - bufferOther.readPosition
		val size = min(remaining, maxWriteSize)
		val difference = bufferSelf.limit - bufferSelf.writePosition
		if (difference <= size) {
			// Free room including the end gap: capacity 16, limit 12 and write position 10 give 4
			// + 2 = 6.
			val difference2 = bufferSelf.capacity - bufferSelf.limit + difference
			require(difference2 >= size) {
				"Can't append buffer: not enough free space at the end"
			}
			// Release the reserved end gap when the copy would run past the limit
			if (bufferSelf.writePosition + size - bufferSelf.limit > 0) {
				bufferSelf.releaseEndGap()
			}
		}
		// The copy comes first, then the source discards and the target commits the same size, so
		// both positions move together.
		bufferOther.memory.copyTo(bufferSelf.memory, bufferOther.readPosition, size, bufferSelf.writePosition)
		bufferOther.discardExact(size)
		bufferSelf.commitWritten(size)
		return size
	}
}
