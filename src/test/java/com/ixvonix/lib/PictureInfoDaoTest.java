/*
 * Builds an in-memory Room PictureDatabase, signs in a user, saves discover briefs twice through
 * PictureInfoDaoHelper and reads today's row back. It also checks that the helper's query on the
 * separate discover picture DAO finds nothing.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.google.firebase.auth.FirebaseAuth;
import com.norsalix.art.database.PictureDatabase;
import com.norsalix.art.database.entity.DiscoverPictureInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureInfoDaoTest {

    /** JOBS F24: the first save inserts the user's row for today, the next one rewrites its list. */
    @Test
    public void todaysRowIsSavedThenRewritten() {
        PictureDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PictureDatabase.class)
                .allowMainThreadQueries().build();
        // The saved row is keyed by this user id, as the expected string shows.
        FirebaseAuth.getInstance().signIn("player-1");
        PictureInfoDao dao = db.pictureInfoDao();
        PictureInfoDao.PictureInfoDaoHelper.saveDiscoverBriefs(dao, List.of(new PaintingTaskBrief()));
        // Saving an empty list rewrites the same row's JSON to "[]" rather than adding a second
        // row.
        PictureInfoDao.PictureInfoDaoHelper.saveDiscoverBriefs(dao, List.of());
        DiscoverPictureInfo row = PictureInfoDao.PictureInfoDaoHelper.queryTodayPictureInfo(dao);
        // The date is the local date at query time, so saving and querying must fall on the same
        // day.
        assertEquals("player-1 " + LocalDate.now() + " []", row.userId + " " + row.date + " " + row.json);
        // Nothing was saved through this DAO, so the query gives null.
        assertNull(PictureInfoDao.PictureInfoDaoHelper.queryTodayInfo(db.discoverPictureDao()));
    }
}
