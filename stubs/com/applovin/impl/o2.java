// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a value restored from a Bundle, and its factory.
package com.applovin.impl;

import android.os.Bundle;

public abstract class o2 {
    public final Bundle bundle;

    protected o2(Bundle bundle) {
        this.bundle = bundle;
    }

    public interface a {
        o2 a(Bundle bundle);
    }
}
