// Stand-in for the Unity Ads SDK (ad service, not rebuilt; obfuscated member name kept): a show operation, told how the ad ended.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public final class ShowOperationState {
    public UnityAds.UnityAdsShowCompletionState completion;

    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
        state.completion = completion;
    }
}
