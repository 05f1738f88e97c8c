package com.norsalix.art.model

/**
 * One day of the daily check-in, as remote config "checkin_reward" lists it: the day and its
 * reward of hints and ad tickets. Background, icon and status are filled in on the device.
 */
class ItemSignInfo {
    var dayIndex = 0
    var hintCount = 0
    var adCount = 0
    var ivBgResId = 0
    var iconResId = 0
    /** A [SignStatusEnum] value. */
    var status = 0
}
