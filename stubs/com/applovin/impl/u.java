// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class u extends o2 {
    private u(Bundle bundle) {
        super(bundle);
    }

    public static u b(Bundle bundle) {
        return new u(bundle);
    }
}
