/*
 * Exercises SaveSyncManager through the app's default SharedPreferences on SDK 35. Sync state
 * changes write prefLastSyncState, stamp a time only on SYNCED and reach a live holder;
 * DeviceInfoCallback picks first, same or other device by comparing the loaded id with
 * getDeviceId; a diamond change reloads the count from prefs through ContextHolder; an upload
 * against a local BackendServer is polled until SYNCED.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.google.firebase.auth.FirebaseAuth;
import com.norsalix.art.model.SaveGameDeviceInfo;
import com.norsalix.art.server.BackendServer;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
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
    /**
     * The same preferences SaveSyncManager writes, read back here directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** JOBS F12: only SYNCED stamps the time; other states keep it. */
    @Test
    public void syncStateStampsTimeOnlyWhenSynced() {
        SaveSyncManager.setLastSyncState(app, "SYNCING");
        // A non-SYNCED state still writes the time key, as an empty string, since the null default
        // would otherwise come back.
        assertEquals("", prefs.getString("prefLastSyncTimeString", null));
        SaveSyncManager.setLastSyncState(app, "SYNCED");
        String time = prefs.getString("prefLastSyncTimeString", "");
        // Four-digit year, month, day, hour and minute; the time is the failure message so a
        // mismatch shows it.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        SaveSyncManager.setLastSyncState(app, "NONE");
        assertEquals("NONE", prefs.getString("prefLastSyncState", null));
        // The holder is lazy; its liveState carries state and time together.
        SyncStateData live = ((SyncStateHolder) SaveSyncManager.syncStateHolder.getValue()).liveState.getValue();
        // The live state has the new state but keeps the time from the SYNCED call.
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
        // A null record means the first log-in.
        new DeviceInfoCallback(app, callback).onDataLoaded(null);
        // A record with this install's id means the same device.
        new DeviceInfoCallback(app, callback).onDataLoaded(new SaveGameDeviceInfo(SaveSyncManager.getDeviceId(app)));
        // Any other id means another device; the callbacks run before onDataLoaded returns, as the
        // list check right after shows.
        new DeviceInfoCallback(app, callback).onDataLoaded(new SaveGameDeviceInfo("another-install"));
        assertEquals(List.of("first", "same", "other"), seen);
    }

    /** JOBS F13: a downloaded diamond count in prefs reaches the live diamond state. */
    @Test
    public void diamondChangeReloadsFromPrefs() {
        // notifyLocalDataChange takes no context, so the reload gets one from ContextHolder, which
        // must be set first.
        ContextHolder.contextRef = new WeakReference<>(app);
        // commit writes before returning, so the count is in prefs before the notify.
        prefs.edit().putInt("prefDiamondCount", 7).commit();
        SaveSyncManager.notifyLocalDataChange("type_diamond");
        // The lazy diamond holder's live count now shows the committed 7.
        assertEquals(Integer.valueOf(7), DiamondHolder.lazyDiamond.getValue().diamondCount.getValue());
    }

    /** JOBS F04: a signed-in change uploads this install's record to the server, then SYNCED. */
    @Test
    public void uploadAfterChangeReachesTheServer() throws Exception {
        BackendServer server = BackendServer.start(0);
        // The upload goes ahead only for a signed-in user, whose id keys the record on the server.
        FirebaseAuth.getInstance().signIn("player-1");
        SaveSyncManager.uploadDataIfLoggedIn(app, "type_device_info");
        // Polls up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so posted
        // callbacks can write the state; stops once SYNCED.
        for (int i = 0; i < 500 && !"SYNCED".equals(prefs.getString("prefLastSyncState", null)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop();
        assertEquals("SYNCED", prefs.getString("prefLastSyncState", null));
        // The uploaded body is JSON whose instanceId is this install's device id.
        assertEquals("{\"instanceId\":\"" + SaveSyncManager.getDeviceId(app) + "\"}",
                new String(server.saved("player-1", "type_device_info"), StandardCharsets.UTF_8));
    }
}
