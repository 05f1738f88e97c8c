// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a time value in milliseconds.
package com.applovin.impl;

public final class xe {
    public final long millis;

    private xe(long millis) {
        this.millis = millis;
    }

    public static xe b(Long millis) {
        return new xe(millis);
    }
}
