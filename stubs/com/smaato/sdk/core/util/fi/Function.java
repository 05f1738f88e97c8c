// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): a function of one value.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T value);
}
