// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): the analytics sender; it keeps nothing.
package io.bidmachine.analytics.service.imp.is;

public final class a {
    public static final class b {
    }

    public static void f(b event) {
    }
}
