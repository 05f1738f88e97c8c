// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): a test of one value.
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T value);
}
