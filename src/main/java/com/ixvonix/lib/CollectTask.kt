package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Callable

/** Stores whether a picture is collected (1) or not (0), from the given page (1 search); answers the stored state. */
class CollectTask(private val task: PaintingTaskBrief, private val state: Int, source: Int) : Callable<Int> {
    override fun call(): Int {
        val prefs = PrefUtils.getPreferences()
        val ids = prefs.getStringSet("prefCollectedTaskIds", emptySet())!!.toMutableSet()
        if (state == 1) ids.add(task.id) else ids.remove(task.id)
        prefs.edit().putStringSet("prefCollectedTaskIds", ids).commit()
        return state
    }
}
