// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class ma extends o2 {
    private ma(Bundle bundle) {
        super(bundle);
    }

    public static ma d(Bundle bundle) {
        return new ma(bundle);
    }
}
