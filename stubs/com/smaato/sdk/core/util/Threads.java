// Stand-in for the Smaato SDK (ad service, not rebuilt; obfuscated member name kept): runs work and marks it done.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    public static void b(Runnable work, AtomicBoolean done) {
        work.run();
        done.set(true);
    }
}
