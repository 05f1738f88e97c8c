// Stand-in for the InMobi SDK (ad service, not rebuilt): the facts of a loaded ad.
package com.inmobi.ads;

public final class AdMetaInfo {
}
