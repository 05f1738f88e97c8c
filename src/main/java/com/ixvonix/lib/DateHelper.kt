package com.ixvonix.lib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day keys: a date as the number yyyyMMdd, so that later days compare greater. */
object DateHelper {
    @JvmStatic
    fun today(): Int = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toInt()
}
