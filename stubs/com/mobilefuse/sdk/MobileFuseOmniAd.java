// Stand-in for the MobileFuse SDK (ad service, not rebuilt; obfuscated member name kept): an ad placed at a position on screen.
package com.mobilefuse.sdk;

public final class MobileFuseOmniAd {
    public Position position;

    public static void h(MobileFuseOmniAd ad, Position position) {
        ad.position = position;
    }

    /** Where on the screen the ad sits. */
    public static final class Position {
    }
}
