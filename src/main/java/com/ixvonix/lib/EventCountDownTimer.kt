package com.ixvonix.lib

import android.os.CountDownTimer

/** Counts down to an event's end, a second at a time, telling the time left. */
class EventCountDownTimer(millisInFuture: Long, private val onTimeLeft: (Long) -> Unit) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) = onTimeLeft(millisUntilFinished)

    override fun onFinish() = onTimeLeft(0)
}
