// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a thumbs rating, restored from a Bundle.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class ThumbRating implements Bundleable {
    public final Bundle bundle;

    private ThumbRating(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ThumbRating b(Bundle bundle) {
        return new ThumbRating(bundle);
    }
}
