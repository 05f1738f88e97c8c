package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.norsalix.art.model.Achievement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/**
 * The achievements for the badge row, read from AchievementRegistry again on each
 * AchievementManager refresh.
 */
public final class AchievementListViewModel extends AndroidViewModel {

    public final Lazy<LiveData<List<Achievement>>> achievements = LazyUtils.lazy(() ->
            Transformations.map(((AchievementManager) AchievementHolder.INSTANCE.getValue()).version, version -> {
                List<Achievement> list = new ArrayList<>();
                for (Map.Entry<Integer, Object> entry : AchievementRegistry.entries.entrySet()) {
                    list.add(new Achievement(entry.getKey(), String.valueOf(entry.getValue())));
                }
                return list;
            }));

    public AchievementListViewModel(Application application) {
        super(application);
    }
}
