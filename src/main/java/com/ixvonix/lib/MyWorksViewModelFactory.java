/*
 * Gives a ViewModelProvider a new MyWorksViewModel for the stored application; create reads
 * neither modelClass nor kind.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds MyWorksViewModel; kind 1 is the My Works tab. */
public final class MyWorksViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final int kind;

    public MyWorksViewModelFactory(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast holds only when modelClass is MyWorksViewModel or one of its
        // supertypes.
        return (T) new MyWorksViewModel(application);
    }
}
