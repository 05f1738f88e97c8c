// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) receives the samples of one track.
package io.bidmachine.media3.extractor;

public interface TrackOutput {
}
