// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): an ad request; its lazily made defaults.
package io.bidmachine;

public final class AdRequest {
    public static AdRequest d() {
        return new AdRequest();
    }

    public static AdRequest e() {
        return new AdRequest();
    }
}
