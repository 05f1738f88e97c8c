// Stand-in for an InMobi SDK internal class (ad service, not rebuilt; obfuscated names kept): a part told of a ka value.
package com.inmobi.media;

public final class ha {
    public ka received;

    public static void a(ha part, ka value) {
        part.received = value;
    }
}
