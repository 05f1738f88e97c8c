// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): text helpers.
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

public final class TextUtils {
    /** The name of a query parameter. */
    public static String a(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mParameter;
    }
}
