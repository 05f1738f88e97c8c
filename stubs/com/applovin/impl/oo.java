// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class oo extends o2 {
    private oo(Bundle bundle) {
        super(bundle);
    }

    public static oo b(Bundle bundle) {
        return new oo(bundle);
    }
}
