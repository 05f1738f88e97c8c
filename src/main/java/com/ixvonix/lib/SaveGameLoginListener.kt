/*
 * Reacts to the outcome of a login. A failed login goes straight to the sync listener as an error.
 * A successful one sets progress to 20, syncs each snapshot key one at a time while raising
 * progress toward 100, then notifies local data changes and reports success on the main thread.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SaveGameLoginListener(activity: FragmentActivity, private val listener: SaveSyncManager.SyncListener) :
    LogInManager.LogInStateListener {
    private val context: Context = activity

    override fun onLogInFailed() {
        listener.onError(Throwable("Log in failed"))
    }

    override fun onLogInSuccess() {
        SaveSyncManager.setSyncProgress(20)
        CoroutineScope(Job()).launch {
            try {
                val keys = SnapshotKeys.keys()
                val count = keys.size
                var remaining = count
                // suspendCoroutine makes each key's sync finish before the next key starts.
                keys.forEach { key ->
                    suspendCoroutine<Int> { cont ->
                        SaveSyncManager.syncData(
                            context,
                            object : SaveSyncManager.SyncListener {
                                override fun onSuccess() {
                                    remaining--
                                    val progress = (count - remaining) * 80 / count + 20
                                    SaveSyncManager.setSyncProgress(progress)
                                    cont.resume(remaining)
                                }

                                // A failed key still counts toward progress and resumes the loop,
                                // so one key's error does not stop the rest.
                                override fun onError(error: Throwable) {
                                    remaining--
                                    val progress = (count - remaining) * 80 / count + 20
                                    SaveSyncManager.setSyncProgress(progress)
                                    cont.resume(remaining)
                                }
                            },
                            key,
                            /* localDataIsNewer = */ true,
                            /* isDataSensitive = */ true,
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    SaveSyncManager.notifyAllLocalDataChanges(SaveSyncManager.INSTANCE)
                    listener.onSuccess()
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    listener.onError(t)
                }
            }
        }
    }
}
