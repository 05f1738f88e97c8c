// Stand-in for the Unity Ads SDK (ad service, not rebuilt; obfuscated member name kept): keeps the bidding signals it is handed.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public final class BiddingBaseManager {
    public BiddingSignals signals;

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {
        manager.signals = signals;
    }
}
