package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ZeroArgFunction;

/**
 * Supplies the activity's default ViewModel factory to the settingsViewModel lazy. It runs on the
 * first read of that lazy, not at construction.
 */
public final class DefaultViewModelFactoryGetter extends LambdaBase implements ZeroArgFunction {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        KotlinIntrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
