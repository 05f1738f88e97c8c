/*
 * Maps each countdown value to a GoNextAction state and forwards it downstream: Available once
 * remaining is zero, otherwise Countdown carrying the remaining amount.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

class CompanionActionEmitter(private val collector: FlowCollector<GoNextAction.State>) : FlowCollector<CountdownValue> {
    override suspend fun emit(value: CountdownValue) {
        val state = when (value.remaining) {
            0 -> GoNextAction.State.Available
            else -> {
                val x = value.remaining
                GoNextAction.State.Countdown(x)
            }
        }
        collector.emit(state)

    }
}
