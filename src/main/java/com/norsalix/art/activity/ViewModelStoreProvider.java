package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;

/**
 * Supplies the activity's ViewModelStore on demand. The store is read only when invoked, never at
 * construction.
 */
public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        KotlinIntrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
