package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.norsalix.art.model.SaveGameDeviceInfo;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SaveSyncManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** JOBS F12: only SYNCED stamps the time; other states keep it. */
    @Test
    public void syncStateStampsTimeOnlyWhenSynced() {
        SaveSyncManager.setLastSyncState(app, "SYNCING");
        assertEquals("", prefs.getString("prefLastSyncTimeString", null));
        SaveSyncManager.setLastSyncState(app, "SYNCED");
        String time = prefs.getString("prefLastSyncTimeString", "");
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        SaveSyncManager.setLastSyncState(app, "NONE");
        assertEquals("NONE", prefs.getString("prefLastSyncState", null));
        SyncStateData live = ((SyncStateHolder) SaveSyncManager.syncStateHolder.getValue()).liveState.getValue();
        assertEquals("NONE " + time, live.state + " " + live.time);
    }

    /** JOBS F03: the loaded device record decides first / same / other device. */
    @Test
    public void deviceRecordDecidesWhichDevice() {
        List<String> seen = new ArrayList<>();
        SaveSyncManager.DeviceLoginCallback callback = new SaveSyncManager.DeviceLoginCallback() {
            public void onFirstLogIn() { seen.add("first"); }
            public void onFail(Throwable t) { seen.add("fail"); }
            public void onSameDeviceLogIn() { seen.add("same"); }
            public void onOtherDeviceLogIn() { seen.add("other"); }
        };
        new DeviceInfoCallback(app, callback).onDataLoaded(null);
        new DeviceInfoCallback(app, callback).onDataLoaded(new SaveGameDeviceInfo(SaveSyncManager.getDeviceId(app)));
        new DeviceInfoCallback(app, callback).onDataLoaded(new SaveGameDeviceInfo("another-install"));
        assertEquals(List.of("first", "same", "other"), seen);
    }

    /** JOBS F13: a downloaded diamond count in prefs reaches the live diamond state. */
    @Test
    public void diamondChangeReloadsFromPrefs() {
        ContextHolder.contextRef = new WeakReference<>(app);
        prefs.edit().putInt("prefDiamondCount", 7).commit();
        SaveSyncManager.notifyLocalDataChange("type_diamond");
        assertEquals(Integer.valueOf(7), DiamondHolder.lazyDiamond.getValue().diamondCount.getValue());
    }
}
