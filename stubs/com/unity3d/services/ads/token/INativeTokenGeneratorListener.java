// Stand-in for a Unity Ads SDK interface (ad service, not rebuilt): told when a native token is ready.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
