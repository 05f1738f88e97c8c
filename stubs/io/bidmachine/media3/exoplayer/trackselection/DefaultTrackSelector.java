// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) the track selector's overrides, restored from a Bundle.
package io.bidmachine.media3.exoplayer.trackselection;

import android.os.Bundle;

import io.bidmachine.media3.common.Bundleable;

public final class DefaultTrackSelector {
    public static final class SelectionOverride implements Bundleable {
        public final Bundle bundle;

        private SelectionOverride(Bundle bundle) {
            this.bundle = bundle;
        }

        public static SelectionOverride a(Bundle bundle) {
            return new SelectionOverride(bundle);
        }
    }
}
