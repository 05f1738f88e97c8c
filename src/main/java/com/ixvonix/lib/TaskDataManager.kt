package com.ixvonix.lib

/**
 * The painting lists' data: [refresh] makes every list reload its tasks and states.
 */
class TaskDataManager {
    companion object {
        fun refresh() {
            TaskRegistry.state.refresh()
        }
    }
}
