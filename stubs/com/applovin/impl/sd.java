// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): holds a value restored from a Bundle.
package com.applovin.impl;

import android.os.Bundle;

public final class sd {
    public static final class f extends o2 {
        private f(Bundle bundle) {
            super(bundle);
        }

        public static f b(Bundle bundle) {
            return new f(bundle);
        }
    }
}
