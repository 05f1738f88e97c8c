// Stand-in for the Smaato SDK (ad service, not rebuilt; obfuscated member name kept): runs work while the app is in front; here at once.
package com.smaato.sdk.core.appbgdetection;

public final class AppBackgroundAwareHandler {
    public static void a(AppBackgroundAwareHandler handler, Runnable work) {
        work.run();
    }
}
