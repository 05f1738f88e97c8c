/*
 * Wraps a CountdownFlow so that collecting it yields GoNextAction states, passing each upstream
 * value through a CompanionActionEmitter.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompanionActionFlow(private val upstream: CountdownFlow) : Flow<GoNextAction.State> {
    override suspend fun collect(collector: FlowCollector<GoNextAction.State>) {
        upstream.collect(CompanionActionEmitter(collector))
    }
}
