// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a queue of media samples and their shared metadata.
package io.bidmachine.media3.exoplayer.source;

public final class SampleQueue {
    public static final class c {
        public boolean released;
    }

    /** Releases the metadata shared by a run of samples. */
    public static void a(c metadata) {
        metadata.released = true;
    }
}
