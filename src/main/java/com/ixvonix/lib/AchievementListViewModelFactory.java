/*
 * Lets a ViewModelProvider build AchievementListViewModel with the application given here.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds AchievementListViewModel for the application. */
public final class AchievementListViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public AchievementListViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and an AchievementListViewModel is always returned, so callers
        // must ask for that class or a supertype of it.
        return (T) new AchievementListViewModel(application);
    }
}
