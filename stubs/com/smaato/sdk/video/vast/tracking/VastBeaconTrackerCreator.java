// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): makes beacon trackers.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastBeacon;

public final class VastBeaconTrackerCreator {
    /** The URL a beacon is tracked at. */
    public static String a(VastBeacon beacon) {
        return beacon.uri;
    }
}
