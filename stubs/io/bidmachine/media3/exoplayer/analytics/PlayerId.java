// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) names one player.
package io.bidmachine.media3.exoplayer.analytics;

public final class PlayerId {
}
