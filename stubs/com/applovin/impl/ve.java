// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): delivers each notifier to its consumer.
package com.applovin.impl;

public final class ve {
    public interface a {
        void accept(Object notifier);
    }
}
