package com.ixvonix.lib

import com.norsalix.art.database.DatabaseHolder
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.PaintingTaskBrief

/** Reads the pictures and painting states stored in the app's database. */
object PaintingRepository {
    fun runningTasks(): List<PaintingTaskBrief> =
        DatabaseHolder.database.rawQuery("SELECT id, task_type FROM painting_task", null).use { c ->
            generateSequence { if (c.moveToNext()) PaintingTaskBrief(c.getString(0), c.getInt(1)) else null }.toList()
        }

    /** The states of paintings not yet done. */
    fun executeStates(): List<ExecuteState> =
        DatabaseHolder.database.rawQuery("SELECT id, status FROM execute_state WHERE status != ?", arrayOf("Done")).use { c ->
            generateSequence { if (c.moveToNext()) ExecuteState(c.getString(0), c.getString(1)) else null }.toList()
        }
}
