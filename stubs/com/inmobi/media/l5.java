// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated names kept): an ad unit told of its loaded ad.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public final class l5 {
    public AdMetaInfo info;

    public static void y(l5 unit, AdMetaInfo info) {
        unit.info = info;
    }
}
