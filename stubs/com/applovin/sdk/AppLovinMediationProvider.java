// Stand-in for the AppLovin SDK (ad service, not rebuilt): the mediation provider names.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";
}
