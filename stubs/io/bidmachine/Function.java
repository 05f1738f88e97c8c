// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): a function of one value.
package io.bidmachine;

public interface Function<T, R> {
    R apply(T value);
}
