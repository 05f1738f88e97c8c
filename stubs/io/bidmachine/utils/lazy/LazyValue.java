// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): a value made when first asked for.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
