// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): holds a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class l6 {
    public static final class d extends o2 {
        private d(Bundle bundle) {
            super(bundle);
        }

        public static d d(Bundle bundle) {
            return new d(bundle);
        }
    }
}
