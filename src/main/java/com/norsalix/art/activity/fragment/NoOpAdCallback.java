/*
 * An ad listener that ignores the load event and overrides nothing else.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdManager;

import org.jetbrains.annotations.Nullable;

public final class NoOpAdCallback extends AdManager.AdListener {
    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        // no-op
    }
}
