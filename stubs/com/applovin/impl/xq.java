// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class xq extends o2 {
    private xq(Bundle bundle) {
        super(bundle);
    }

    public static xq b(Bundle bundle) {
        return new xq(bundle);
    }
}
