// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated names kept): a part that works with the app's context.
package com.inmobi.media;

import android.content.Context;

public final class N0 {
    public Context context;

    /** Hands the part the context it works in. */
    public static void a(Context context, N0 part) {
        part.context = context;
    }
}
