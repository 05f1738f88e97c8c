// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class co extends o2 {
    private co(Bundle bundle) {
        super(bundle);
    }

    public static co d(Bundle bundle) {
        return new co(bundle);
    }
}
