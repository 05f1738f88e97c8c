// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class a5 extends o2 {
    private a5(Bundle bundle) {
        super(bundle);
    }

    public static a5 b(Bundle bundle) {
        return new a5(bundle);
    }
}
