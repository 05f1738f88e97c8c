package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;

/**
 * Supplies the activity's default ViewModel factory on demand. It is read only at invoke time, so
 * this can be built in a field initializer before the activity is created.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements NoArgFunction {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        KotlinIntrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
