/*
 * Supplies pages of painting task briefs for one theme to the Android paging library. Each page is
 * fetched synchronously from the common API using the theme id, a page number and the requested
 * size. loadInitial fetches page 1, loadAfter fetches the page named by its key, and both pass the
 * next page number on. Failures are logged and answered with empty pages instead of being thrown.
 */
package com.ixvonix.lib;

import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.CommonApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class ModuleThemeDataSource extends PageKeyedDataSource<Integer, PaintingTaskBrief> {
    @NotNull
    public final String themeId;

    public ModuleThemeDataSource(@NotNull String themeId) {
        this.themeId = themeId;
    }

    @Override
    public final void loadAfter(@NotNull LoadParams<Integer> params, @NotNull LoadCallback<Integer, PaintingTaskBrief> callback) {
        Integer key = params.key;
        int size = params.requestedLoadSize;
        LogUtil.trace("vp2", "loadAfter -> key: " + key + ", size: " + size);
        try {
            CommonApi api = RequestManager.INSTANCE.getCommonApi();
            Checks.checkValueNotNull(key, "key");
            // execute blocks the calling thread until the response arrives.
            Response response = api.getModuleItems(themeId, key, size).execute();
            if (!response.isSuccessful()) {
                LogUtil.warn("vp2", "ModuleThemePageKeyedDataSource.onFailure " + response.message());
                // An unsuccessful response passes null as the next key, which stops further
                // appends.
                callback.onResult(EmptyList.INSTANCE, null);
            } else {
                ResultData resultData = (ResultData) response.body();
                if (resultData == null) {
                    LogUtil.debug("vp2", "Null request response");
                    // A null body or null data still moves on to key + 1, so paging continues past
                    // an empty page; key 3 passes on 4.
                    callback.onResult(EmptyList.INSTANCE, key + 1);
                    return;
                }
                ModuleContentItems data = (ModuleContentItems) resultData.data;
                LogUtil.debug("vp2", "ModuleThemePageKeyedDataSource.data: " + data);
                if (data == null) {
                    callback.onResult(EmptyList.INSTANCE, key + 1);
                    return;
                }
                callback.onResult(data.getItems(), key + 1);
            }
        } catch (Exception e) {
            LogUtil.warn("vp2", "ModuleThemePageKeyedDataSource.onFailure " + e);
            // Any exception thrown inside the try block ends appending in the same way as an HTTP
            // failure.
            callback.onResult(EmptyList.INSTANCE, null);
        }
    }

    /**
     * Does nothing, so no page is ever added in front of the first one.
     */
    @Override
    public final void loadBefore(@NotNull LoadParams<Integer> params, @NotNull LoadCallback<Integer, PaintingTaskBrief> callback) {
    }

    @Override
    public final void loadInitial(@NotNull LoadInitialParams<Integer> params, @NotNull LoadInitialCallback<Integer, PaintingTaskBrief> callback) {
        int size = params.requestedLoadSize;
        LogUtil.debug("vp2", "loadInitial -> size: " + size);
        try {
            Response response = RequestManager.INSTANCE.getCommonApi().getModuleItems(themeId, 1, size).execute();
            if (!response.isSuccessful()) {
                LogUtil.warn("vp2", "ModuleThemePageKeyedDataSource.onFailure " + response.message());
                // On failure the initial result is empty, with previous key 0 and next key 2, so a
                // later loadAfter still asks for page 2.
                callback.onResult(EmptyList.INSTANCE, 0, 2);
            } else {
                ResultData resultData = (ResultData) response.body();
                if (resultData == null) {
                    LogUtil.debug("vp2", "Null request response");
                    callback.onResult(EmptyList.INSTANCE, 0, 2);
                    return;
                }
                ModuleContentItems data = (ModuleContentItems) resultData.data;
                LogUtil.debug("vp2", "ModuleThemePageKeyedDataSource.data: " + data);
                if (data == null) {
                    callback.onResult(EmptyList.INSTANCE, 0, 2);
                    return;
                }
                ArrayList<PaintingTaskBrief> items = data.getItems();
                // A successful first load passes no previous key and next key 2, the page after
                // page 1.
                callback.onResult(items, null, 2);
            }
        } catch (Exception e) {
            callback.onResult(EmptyList.INSTANCE, 0, 2);
        }
    }
}
