package com.ixvonix.lib;

import android.os.Bundle;

/**
 * A value that is kept in a Bundle, and the factory that restores it.
 */
public interface LegacyBundleable {

    interface Factory {
        LegacyBundleable createFromBundle(Bundle bundle);
    }
}
