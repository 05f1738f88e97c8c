package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ZeroArgFunction;

/**
 * Supplies the activity's default creation extras, which are used when the lazy first creates
 * SettingsViewModel.
 */
public final class CreationExtrasGetter extends LambdaBase implements ZeroArgFunction {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        KotlinIntrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }

    public CreationExtrasGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
