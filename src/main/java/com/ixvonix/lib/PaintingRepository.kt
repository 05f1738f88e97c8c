/*
 * Reads and writes two tables through DatabaseHolder.database: painting_task holds task ids and
 * types, and execute_state holds one status name per task id. attachStates stores tasks and copies
 * their saved status onto them, and saveState writes a status. The queries drain a cursor into
 * lists. Statuses are stored by ExecuteStatus name, which is what valueOf reads back.
 */
package com.ixvonix.lib

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.norsalix.art.database.DatabaseHolder
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/** The pictures the app has listed and their painting states, in the app's database. */
object PaintingRepository {
    /**
     * generateSequence stops at the first null, when moveToNext finds no row. use closes the
     * cursor after the list is built.
     */
    fun runningTasks(): List<PaintingTaskBrief> =
        DatabaseHolder.database.rawQuery("SELECT id, task_type FROM painting_task", null).use { c ->
            generateSequence { if (c.moveToNext()) PaintingTaskBrief(c.getString(0), c.getInt(1)) else null }.toList()
        }

    /** The states of paintings not yet done. */
    fun executeStates(): List<ExecuteState> =
        DatabaseHolder.database.rawQuery("SELECT id, status FROM execute_state WHERE status != ?", arrayOf("Done")).use { c ->
            generateSequence { if (c.moveToNext()) ExecuteState(c.getString(0), c.getString(1)) else null }.toList()
        }

    /** Keeps the listed tasks and puts each one's stored painting state on it. */
    fun attachStates(tasks: List<PaintingTaskBrief>) {
        val db = DatabaseHolder.database
        for (task in tasks) {
            // A conflicting insert is skipped, so an existing row keeps its values.
            db.insertWithOnConflict("painting_task", null, ContentValues().apply { put("id", task.id); put("task_type", task.taskType) },
                SQLiteDatabase.CONFLICT_IGNORE)
            db.rawQuery("SELECT status FROM execute_state WHERE id = ?", arrayOf(task.id)).use {
                // With no stored row, the task keeps the status it already had.
                if (it.moveToFirst()) task.executeStatus = ExecuteStatus.valueOf(it.getString(0))
            }
        }
    }

    fun saveState(taskId: String, status: ExecuteStatus) {
        // A conflicting row is replaced, so saving again for a task overwrites its status.
        DatabaseHolder.database.insertWithOnConflict("execute_state", null, ContentValues().apply { put("id", taskId); put("status", status.name) },
            SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The stored states with the given status. */
    @JvmStatic
    fun getStatesByStatus(status: ExecuteStatus): ArrayList<ExecuteState> =
        DatabaseHolder.database.rawQuery("SELECT id, status FROM execute_state WHERE status = ?", arrayOf(status.name)).use { c ->
            generateSequence { if (c.moveToNext()) ExecuteState(c.getString(0), c.getString(1)) else null }.toCollection(ArrayList())
        }

    /** Every stored painting state. */
    @JvmStatic
    fun getAllStates(): List<ExecuteState> =
        DatabaseHolder.database.rawQuery("SELECT id, status FROM execute_state", null).use { c ->
            generateSequence { if (c.moveToNext()) ExecuteState(c.getString(0), c.getString(1)) else null }.toList()
        }
}
