package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * LiveData observers shared by several screens, told apart by kind: 2 keeps the premium screen
 * subscribed to the task list so that it loads ahead of the main screen, and takes no action on it.
 */
public final class SharedObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public SharedObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Kind 2 uses no value: being subscribed is what makes the task list load.
    }
}
