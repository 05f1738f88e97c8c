// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated name kept): a value handed between its parts.
package com.inmobi.media;

public final class gc {
}
