// Stand-in for the Unity Ads SDK (ad service, not rebuilt): bidding signals.
package com.unity3d.services.ads.gmascar.models;

public final class BiddingSignals {
}
