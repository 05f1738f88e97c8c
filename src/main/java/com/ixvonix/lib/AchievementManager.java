package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Achievement progress. refresh bumps a counter that the achievement screens observe to reload.
 */
public final class AchievementManager {

    public final MutableLiveData<Integer> version = new MutableLiveData<>(0);

    public void refresh() {
        version.postValue(version.getValue() + 1);
    }
}
