// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): the progress view over a loading ad.
package com.smaato.sdk.core.ui;

import android.view.View;

public final class ProgressView {
    /** A tap on the progress view hides it. */
    public static void a(View view) {
        view.setVisibility(View.GONE);
    }
}
