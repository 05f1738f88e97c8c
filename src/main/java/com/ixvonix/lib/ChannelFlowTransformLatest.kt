/*
 * Runs a transform-latest operator: each upstream value starts the transform in a child coroutine,
 * and a newer value first cancels and waits for the one still running. flowCollect hands
 * LatestInnerCollector one job reference that all emissions share, so only the latest transform
 * keeps going.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "OPT_IN_USAGE_ERROR")

package com.ixvonix.lib

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ChannelFlowTransformLatest<T, R>(
	@JvmField
	val transform: suspend FlowCollector<R>.(value:T) -> Unit,
	flow : Flow<T>,
	context : CoroutineContext,
	capacity : Int,
	onBufferOverflow : BufferOverflow
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {
	override fun create(context : CoroutineContext, capacity : Int, onBufferOverflow : BufferOverflow) : ChannelFlow<R> {
		return ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)
	}
	
	override suspend fun flowCollect(collector : FlowCollector<R>) = coroutineScope {
		// Starts empty, so the first value cancels nothing; the collector overwrites it with each
		// job it launches.
		val previousJob = Ref.ObjectRef<Job?>()
		flow.collect(LatestInnerCollector(previousJob, this, this@ChannelFlowTransformLatest, collector))
	}
}
