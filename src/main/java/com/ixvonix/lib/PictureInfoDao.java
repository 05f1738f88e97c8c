/*
 * Stores a JSON-serialized list of painting briefs in the discover_picture_info table, keyed by
 * user id and the string from CommonUtils.formatDate(0L, 3). The helper looks up the row for the
 * current user and that key, then either inserts a new row or rewrites the json column of the
 * existing one. A null user id is stored as an empty string. Two parallel paths exist: one through
 * DiscoverPictureDao, and one through this DAO's kind = 2 queries.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.gson.Gson;
import com.norsalix.art.database.entity.DiscoverPictureInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface PictureInfoDao {
    /**
     * Returns null when no row matches; with several matches Room returns the first.
     */
    @Query("SELECT * FROM discover_picture_info WHERE kind = 2 AND userId = :userID AND date = :date")
    @Nullable
    DiscoverPictureInfo queryPictureInfo(@NotNull String userID, @NotNull String date);

    /**
     * Rewrites the json of every matching kind 2 row and returns how many rows changed, which is 0
     * when none exist.
     */
    @Query("UPDATE discover_picture_info SET json = :json WHERE kind = 2 AND userId = :userID AND date = :date")
    int countByKeys(@NotNull String userID, @NotNull String date, @Nullable String json);

    /**
     * Returns the row id of the inserted row.
     */
    @Insert
    long insertPictureInfo(@NotNull DiscoverPictureInfo discoverPictureInfo);

    final class PictureInfoDaoHelper {

        @Nullable
        public static DiscoverPictureInfo queryTodayInfo(@NotNull DiscoverPictureDao dao) {
            // A null user id is looked up as the empty string, the same key the save methods
            // write.
            LogInManager.INSTANCE.getClass();
            String userId = LogInManager.getUserId();
            if (userId == null) {
                userId = "";
            }
            return dao.queryPicture(userId, CommonUtils.formatDate(0L, 3));
        }

        @Nullable
        public static DiscoverPictureInfo queryTodayPictureInfo(@NotNull PictureInfoDao dao) {
            LogInManager.INSTANCE.getClass();
            String userId = LogInManager.getUserId();
            if (userId == null) {
                userId = "";
            }
            return dao.queryPictureInfo(userId, CommonUtils.formatDate(0L, 3));
        }

        @Transaction
        public static void saveBriefs(@NotNull DiscoverPictureDao dao, @Nullable List list) {
            // Same insert-or-update flow as saveDiscoverBriefs, but through DiscoverPictureDao and
            // with 1 as the first DiscoverPictureInfo argument.
            if (queryTodayInfo(dao) == null) {
                LogInManager.INSTANCE.getClass();
                String userId = LogInManager.getUserId();
                String str = "";
                if (userId == null) {
                    userId = str;
                }
                // Gson writes a null list as the text "null", so the empty-string fallback applies
                // only if toJson itself returns null.
                String json = new Gson().toJson(list);
                if (json != null) {
                    str = json;
                }
                dao.insertPicture(new DiscoverPictureInfo(1, 1, userId, str, CommonUtils.formatDate(0L, 3)));
                return;
            }
            String json2 = new Gson().toJson(list);
            LogInManager.INSTANCE.getClass();
            String userId2 = LogInManager.getUserId();
            dao.updatePicture(userId2 == null ? "" : userId2, CommonUtils.formatDate(0L, 3), json2);
        }

        @Transaction
        public static void saveDiscoverBriefs(@NotNull PictureInfoDao dao, @Nullable List<PaintingTaskBrief> list) {
            // When the kind = 2 lookup finds nothing a row is inserted; otherwise countByKeys
            // rewrites its json, and the returned update count is not checked.
            if (queryTodayPictureInfo(dao) == null) {
                LogInManager.INSTANCE.getClass();
                String userId = LogInManager.getUserId();
                String str = "";
                if (userId == null) {
                    userId = str;
                }
                String json = new Gson().toJson(list);
                if (json != null) {
                    str = json;
                }
                // The first argument, 2, is the value the kind = 2 queries filter on, so a later
                // queryTodayPictureInfo with the same user and date finds this row.
                dao.insertPictureInfo(new DiscoverPictureInfo(2, 1, userId, str, CommonUtils.formatDate(0L, 3)));
                return;
            }
            String json2 = new Gson().toJson(list);
            LogInManager.INSTANCE.getClass();
            String userId2 = LogInManager.getUserId();
            // Unlike the insert branch, json2 goes through as returned, into the nullable json
            // parameter.
            dao.countByKeys(userId2 == null ? "" : userId2, CommonUtils.formatDate(0L, 3), json2);
        }
    }
}
