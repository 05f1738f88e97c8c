/*
 * Three states of a load. Error keeps its LoadInfo reason, Loading accepts a LoadInfo but stores
 * nothing, and Empty is one shared instance that can be compared by identity.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public abstract class LoadState {

    public static final class Error extends LoadState {
        @NotNull
        public final LoadInfo reason;

        public Error(@NotNull LoadInfo reason) {
            this.reason = reason;
        }
    }

    public static final class Loading extends LoadState {
        /**
         * The argument is discarded, so Loading instances carry no data and cannot be told apart.
         */
        public Loading(@NotNull LoadInfo getServerShopData) {
        }
    }

    public static final class Empty extends LoadState {
        @NotNull
        public static final Empty INSTANCE = new Empty();
    }
}
