// Stand-in for the Smaato SDK (ad service, not rebuilt; obfuscated member name kept): tracks video ad errors; keeps the last.
package com.smaato.sdk.video.vast.tracking;

public final class VastErrorTracker {
    public String lastError;

    public static void a(VastErrorTracker tracker, String error) {
        tracker.lastError = error;
    }
}
