// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) takes one value.
package io.bidmachine.media3.common.util;

public interface Consumer<T> {
    void accept(T value);
}
