package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Finds a fragment's view model of a class, making it on first use. */
public final class ViewModelLookup {
    private ViewModelLookup() {
    }

    public static <T extends ViewModel> T get(Class<T> modelClass, Fragment owner) {
        return new ViewModelProvider(owner).get(modelClass);
    }
}
