package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.database.entity.UnlockTaskInfo

/** What the user owns: the pictures unlocked with diamonds, kept in pref "prefUnlockTaskIdSet". */
class InventoryViewModel : ViewModel() {
    fun getItems(): LiveData<List<UnlockTaskInfo>> = items

    companion object {
        private val items = MutableLiveData(read())

        private fun read() = PrefsUtils.getPrefs().getStringSet("prefUnlockTaskIdSet", emptySet())!!.map { UnlockTaskInfo(it) }

        /** Adds a picture to the unlocked ones. */
        @JvmStatic
        fun unlock(taskId: String) {
            val ids = PrefsUtils.getPrefs().getStringSet("prefUnlockTaskIdSet", emptySet())!! + taskId
            PrefsUtils.getPrefs().edit().putStringSet("prefUnlockTaskIdSet", ids).apply()
            items.value = read()
        }
    }
}
