// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a listener notified once.
package com.applovin.impl;

public final class z6 {
    public interface a {
        void a();
    }
}
