package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.model.Achievement;

import java.util.List;

import kotlin.Lazy;

/**
 * The achievements for the badge row with the user's progress, counted again in the background on
 * each AchievementManager refresh and each task list refresh.
 */
public final class AchievementListViewModel extends AndroidViewModel {

    public final Lazy<LiveData<List<Achievement>>> achievements = LazyUtils.lazy(() -> {
        MediatorLiveData<List<Achievement>> list = new MediatorLiveData<>();
        Observer<Integer> count = version -> TaskSchedulers.INSTANCE.getIo().execute(() -> list.postValue(AchievementManager.achievements()));
        list.addSource(((AchievementManager) AchievementHolder.INSTANCE.getValue()).version, count);
        list.addSource(TaskRegistry.state.tasksVersion, count);
        return list;
    });

    public AchievementListViewModel(Application application) {
        super(application);
    }
}
