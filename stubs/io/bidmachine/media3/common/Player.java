// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a player's commands and listener.
package io.bidmachine.media3.common;

import android.os.Bundle;

public interface Player {
    final class Commands implements Bundleable {
        public final Bundle bundle;

        private Commands(Bundle bundle) {
            this.bundle = bundle;
        }

        public static Commands a(Bundle bundle) {
            return new Commands(bundle);
        }
    }

    interface Listener {
        default void onRenderedFirstFrame() {
        }
    }
}
