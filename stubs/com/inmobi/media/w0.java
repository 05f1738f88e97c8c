// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated names kept): a part that works with the app's context.
package com.inmobi.media;

import android.content.Context;

public final class w0 {
    public Context context;

    public static void a(Context context, w0 part) {
        part.context = context;
    }
}
