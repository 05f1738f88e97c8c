// Stand-in for the Unity Ads SDK's token storage (ad service, not rebuilt; obfuscated member name kept):
// keeps the last native token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    private static String nativeToken;

    public static void a(String token) {
        nativeToken = token;
    }

    public static String getNativeGeneratedToken() {
        return nativeToken;
    }
}
