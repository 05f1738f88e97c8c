// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated names kept): a part told of a gc value.
package com.inmobi.media;

public final class W6 {
    public gc received;

    public static void a(W6 part, gc value) {
        part.received = value;
    }
}
