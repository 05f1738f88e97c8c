/*
 * Sends three local data change types through SaveSyncManager and checks TaskRegistry's shared
 * state afterwards: the unlocked flag is set, the tasks version has risen by two and the gifts
 * version by one. Both versions are read before the calls, so the checks hold whatever earlier
 * work left there.
 */
package com.norsalix.art.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.TaskRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CloudSaveApplyTest {

    /** JOBS F13: downloaded unlocks, works and gifts reach the task list state instead of a null holder. */
    @Test
    public void downloadedTaskDataRefreshesTheTaskLists() {
        int tasks = TaskRegistry.state.tasksVersion.getValue();
        int gifts = TaskRegistry.state.giftsVersion.getValue();
        for (String type : new String[] {"type_unlock_task", "type_my_work", "type_gift"}) {
            SaveSyncManager.notifyLocalDataChange(type);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TaskRegistry.state.getFlags().unlocked);
        // For example, versions 5 and 7 beforehand must read 7 and 8 afterwards.
        assertEquals(tasks + 2, (int) TaskRegistry.state.tasksVersion.getValue());
        assertEquals(gifts + 1, (int) TaskRegistry.state.giftsVersion.getValue());
    }
}
