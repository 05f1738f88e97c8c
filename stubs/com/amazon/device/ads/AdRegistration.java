// Stand-in for the Amazon APS SDK registration (not served); it keeps the settings it is given.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    static String appId;
    static DTBAdNetworkInfo networkInfo;
    static String[] mraidVersions;
    static MRAIDPolicy mraidPolicy;

    public static void getInstance(String id, Context context) {
        appId = id;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        networkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
