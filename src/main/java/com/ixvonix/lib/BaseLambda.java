package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

/** A Kotlin lambda of the given arity, as the dialogs' small callbacks extend it. */
public abstract class BaseLambda<R> extends Lambda<R> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
