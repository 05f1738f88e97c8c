package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;

/**
 * Supplies the activity's default creation extras on demand. They are read only at invoke time, so
 * this can be built before the activity is created.
 */
public final class CreationExtrasProvider extends LambdaBase implements NoArgFunction {
    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        KotlinIntrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
