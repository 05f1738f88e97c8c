// Stand-in for the Unity Ads SDK (ad service, not rebuilt): how a shown ad ended.
package com.unity3d.ads;

public final class UnityAds {
    public static final class UnityAdsShowCompletionState {
    }
}
