/*
 * Builds a LogInViewModel around the stored application whatever class the provider asks for, so
 * it only suits providers that request LogInViewModel.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds LogInViewModel for the application. */
public final class LogInViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public LogInViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new LogInViewModel(application);
    }
}
