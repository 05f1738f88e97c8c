/*
 * Robolectric tests of banner loading against a local backend server, started for each test
 * instance on a free port and stopped after each test. The first test observes the repository's
 * live data and pumps the main looper until the expected banner arrives; the second runs the
 * preload coroutine on a worker thread and inspects the crash-report log.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norsalix.art.banner.BannerInfo;
import com.norsalix.art.banner.BannerInfoList;
import com.norsalix.art.server.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerListRepositoryTest {

    /**
     * A field initializer, so each test method gets its own server, since JUnit makes a new
     * instance per test; port 0 lets the system pick a free port.
     */
    private final BackendServer server = start();

    /**
     * Wraps the checked exception from start so it can be used in a field initializer.
     */
    private static BackendServer start() {
        try {
            return BackendServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private static List<String> ids(BannerInfoList list) {
        List<String> ids = new ArrayList<>();
        list.banners.forEach(banner -> ids.add(banner.id));
        return ids;
    }

    /** JOBS E13: loading first, then ready with the server's banners; the type 5 banner is hidden. */
    @Test
    public void serverBannersArriveReady() throws Exception {
        BannerListRepository repository = new BannerListRepository();
        List<Resource<BannerInfoList>> seen = new ArrayList<>();
        repository.bannerListLiveData.observeForever(seen::add);
        // Polls at most 500 times with 10 ms sleeps, about five seconds, and stops as soon as the
        // expected banner id is present.
        for (int i = 0; i < 500 && !ids(repository.bannerList).contains("banner_spring"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle delivers any value posted after the loop's final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(seen.get(0).isReady());
        Resource<BannerInfoList> last = seen.get(seen.size() - 1);
        assertTrue(last.isReady());
        assertEquals(List.of("banner_spring", "banner_bonus"), ids(last.getData()));
    }

    /** JOBS E14: pictures are fetched off the main thread; only the first failure is reported. */
    @Test
    public void preloadReportsTheFirstFailureOnly() throws Exception {
        String pictures = System.getProperty("app.server.url") + "pictures/";
        List<BannerInfo> banners = new ArrayList<>();
        for (String file : new String[] {"banner.png", "gone.png", "lost.png"}) {
            banners.add(new BannerInfo(pictures + file, file, 0, "", "", "", 1, "", 0));
        }
        BannerPreloadCoroutine preload = new BannerPreloadCoroutine(banners, new BannerListRepository(), null);
        // Run on a separate thread and awaited with get, so the preload runs off the main thread
        // and its logs exist before the test reads them.
        Executors.newSingleThreadExecutor().submit(() -> preload.invokeSuspend(Unit.INSTANCE)).get();
        List<String> reports = new ArrayList<>();
        ShadowLog.getLogsForTag("CrashReporter").stream().filter(log -> log.msg.matches("(?s).*(gone|lost).png.*"))
                .forEach(log -> reports.add(log.msg));
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).startsWith("Preload banner image exception: " + pictures + "gone.png"));
    }
}
