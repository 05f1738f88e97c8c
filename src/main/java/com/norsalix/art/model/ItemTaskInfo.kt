package com.norsalix.art.model

/**
 * One daily task of the task list config: its title, the page it leads to and its reward.
 * done is filled in on the device from today's task record.
 */
class ItemTaskInfo {
    var taskId = 0
    var title: String? = null
    var targetPage = 0
    var hintCount = 0
    var adCount = 0
    var done = false
}
