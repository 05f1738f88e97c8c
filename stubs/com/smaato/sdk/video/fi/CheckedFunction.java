// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): a function of one value that may throw.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T value) throws Exception;
}
