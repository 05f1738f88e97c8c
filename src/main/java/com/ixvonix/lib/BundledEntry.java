package com.ixvonix.lib;

import android.os.Bundle;

/**
 * An entry restored from a Bundle through its Builder.
 */
public final class BundledEntry implements LegacyBundleable {
    public final Bundle bundle;

    public BundledEntry(Builder builder) {
        this.bundle = builder.bundle;
    }

    public static final class Builder {
        final Bundle bundle;

        public Builder(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
