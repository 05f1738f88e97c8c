// Stand-in for the Smaato SDK (ad service, not rebuilt): keeps the publisher id.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {
    static String publisherId;

    public static void init(Application application, String id) {
        publisherId = id;
    }
}
