// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): takes one value.
package io.bidmachine.analytics.utils;

public interface Consumer<T> {
    void accept(T value);
}
