package com.norsalix.art.model

/** The daily task list read from remote config "task_list_config". */
class TaskListConfig {
    var tasks: List<ItemTaskInfo>? = null
}
