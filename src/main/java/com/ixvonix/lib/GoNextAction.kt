package com.ixvonix.lib

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The "go next" (skip / close) action of an ad: available, or counting down the seconds left.
 */
object GoNextAction {
    sealed class State {
        object Available : State()
        data class Countdown(val secondsLeft: Int) : State()
    }
}

/** One tick of a countdown: the seconds left. */
data class CountdownValue(val remaining: Int)

/** Counts down from seconds to 0, one value a second. */
class CountdownFlow(private val seconds: Int) : Flow<CountdownValue> by flow({
    for (remaining in seconds downTo 0) {
        emit(CountdownValue(remaining))
        if (remaining > 0) delay(1000L)
    }
})
