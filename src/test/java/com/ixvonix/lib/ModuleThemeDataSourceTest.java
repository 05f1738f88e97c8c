/*
 * Starts a BackendServer, pages the "spring" theme through ModuleThemeDataSource's initial and
 * after loads, and records each page's ids followed by its next key in one list. The assertion
 * holds only if each load delivers its result before it returns, since the list is read right
 * after.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.server.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleThemeDataSourceTest {

    /** JOBS F23: page 1 with next key 2, then page 3 with next key 4, of the theme's pictures. */
    @Test
    public void pagesTheThemeFromTheServer() throws Exception {
        BackendServer server = BackendServer.start(0);
        ModuleThemeDataSource source = new ModuleThemeDataSource("spring");
        List<Object> seen = new ArrayList<>();
        // Asks for three items with no placeholders.
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(3, false),
                new PageKeyedDataSource.LoadInitialCallback<Integer, PaintingTaskBrief>() {
                    // Left empty: the expected list shows the initial page arrives through the
                    // three-argument overload.
                    public void onResult(List<PaintingTaskBrief> data, int position, int total, Integer before, Integer after) {
                    }

                    public void onResult(List<PaintingTaskBrief> data, Integer before, Integer after) {
                        data.forEach(brief -> seen.add(brief.getId()));
                        // The next-page key, 2 for the first page.
                        seen.add(after);
                    }
                });
        // Key 3 is given rather than the returned 2, so the second result is the page with key 3,
        // whose next key is 4, and it holds one item although three are asked for.
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(3, 3),
                new PageKeyedDataSource.LoadCallback<Integer, PaintingTaskBrief>() {
                    public void onResult(List<PaintingTaskBrief> data, Integer after) {
                        data.forEach(brief -> seen.add(brief.getId()));
                        seen.add(after);
                    }
                });
        server.stop();
        // Ids and Integer keys share the list, so the order of pages and keys is checked together.
        assertEquals(List.of("flower_01", "flower_02", "flower_03", 2, "animal_05", 4), seen);
    }
}
