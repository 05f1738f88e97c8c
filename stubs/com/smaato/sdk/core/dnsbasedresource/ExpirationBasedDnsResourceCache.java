// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): a cache of DNS-based resources.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.Map;

public final class ExpirationBasedDnsResourceCache {
    /** Whether a cached record holds any resource. */
    public static boolean c(Map record) {
        return !record.isEmpty();
    }
}
