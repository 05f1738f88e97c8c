// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated names kept): keeps the last code reported with a context.
package com.inmobi.media;

import android.content.Context;

public final class l3 {
    public static Integer lastCode;

    public static void a(Integer code, Context context) {
        lastCode = code;
    }
}
