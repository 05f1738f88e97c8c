// Stand-in for a Smaato SDK class (ad service, not rebuilt): takes one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
