package com.ixvonix.lib

/** A month of the daily calendar, by its year and month as written in the task dates. */
data class MonthKey<Y, M>(val year: Y, val month: M)
