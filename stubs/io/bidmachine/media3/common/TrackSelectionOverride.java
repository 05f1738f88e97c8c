// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a track selection override, restored from a Bundle.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class TrackSelectionOverride implements Bundleable {
    public final Bundle bundle;

    private TrackSelectionOverride(Bundle bundle) {
        this.bundle = bundle;
    }

    public static TrackSelectionOverride a(Bundle bundle) {
        return new TrackSelectionOverride(bundle);
    }
}
