// Stand-in for a myTarget SDK internal class (ad service, not rebuilt; obfuscated names kept): a part that works with the app's context.
package com.my.target;

import android.content.Context;

public final class s5 {
    public Context context;

    public void a(Context context) {
        this.context = context;
    }
}
