package com.norsalix.art.model

/** The check-in config read from remote config "checkin_reward". */
class TaskSignConfigInfo {
    var signInfoList: List<ItemSignInfo>? = null
}
