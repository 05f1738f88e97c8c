package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observers shared by several screens, told apart by kind: 2 keeps the premium screen
 * subscribed to the task list so that it loads ahead of the main screen, and takes no action on it;
 * 7 reloads the theme screen's pictures on an app event; 8 hands the value to a function.
 */
public final class SharedObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public SharedObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Kind 2 uses no value: being subscribed is what makes the task list load.
        switch (kind) {
            case 7:
                ((ThemeDetailActivity) owner).loadThemeData();
                break;
            case 8:
                ((Function1<Object, Object>) owner).invoke(value);
                break;
            default:
                break;
        }
    }
}
