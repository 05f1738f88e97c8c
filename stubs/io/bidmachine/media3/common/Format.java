// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a media format, restored from a Bundle.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class Format implements Bundleable {
    public final Bundle bundle;

    private Format(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Format a(Bundle bundle) {
        return new Format(bundle);
    }
}
