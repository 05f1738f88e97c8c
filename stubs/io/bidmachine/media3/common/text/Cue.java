// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a text cue, restored from a Bundle.
package io.bidmachine.media3.common.text;

import android.os.Bundle;

import io.bidmachine.media3.common.Bundleable;

public final class Cue implements Bundleable {
    public final Bundle bundle;

    private Cue(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Cue a(Bundle bundle) {
        return new Cue(bundle);
    }
}
