// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a value kept in a Bundle.
package io.bidmachine.media3.common;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
