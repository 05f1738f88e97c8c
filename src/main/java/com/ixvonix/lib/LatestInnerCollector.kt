/*
 * Receives upstream values for ChannelFlowTransformLatest and keeps at most one transform job
 * alive in the shared scope, storing each new job in the shared reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LatestInnerCollector<T, R>(
	private val previousJob : Ref.ObjectRef<Job?>,
	private val scope : CoroutineScope,
	private val outer : ChannelFlowTransformLatest<T, R>,
	private val collector : FlowCollector<R>
) : FlowCollector<T> {
	override suspend fun emit(value : T) {
		val prev = previousJob.element
		if (prev != null) {
			prev.cancel(ChildCancelledException())
			// Waiting for the cancelled job to finish means two transforms never emit to the
			// collector at the same time.
			prev.join()
		}
		// Undispatched, so the transform for the new value starts before emit returns
		previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
			outer.transform(collector, value)
		}
	}
}
