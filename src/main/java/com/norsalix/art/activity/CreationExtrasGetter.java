/*
 * Supplies the activity's default ViewModel creation extras on demand. SettingsActivity passes
 * this as the fourth argument to ViewModelLazy, which calls invoke when it builds the
 * SettingsViewModel; the extras are fetched anew on each call.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // Throws NullPointerException here if the activity returns null extras.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }

    public CreationExtrasGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
