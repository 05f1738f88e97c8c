package com.norsalix.art.model

import java.util.Calendar

/**
 * The Halloween in-app-purchase window: the whole of October, local time.
 */
class HalloweenActivityInterval {
    companion object {
        fun isInHalloweenIAPInterval(): Boolean =
            Calendar.getInstance().get(Calendar.MONTH) == Calendar.OCTOBER
    }
}
