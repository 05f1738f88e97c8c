// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): a VAST tracking beacon.
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    public final String uri;

    public VastBeacon(String uri) {
        this.uri = uri;
    }
}
