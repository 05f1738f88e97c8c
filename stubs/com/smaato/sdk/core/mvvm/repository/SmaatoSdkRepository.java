// Stand-in for the Smaato SDK (ad service, not rebuilt; obfuscated member names kept): hands on load failures and keeps the last loaded list.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.List;

public final class SmaatoSdkRepository {
    public List<?> loaded;

    public static void m(Consumer<Throwable> consumer, Throwable error) {
        consumer.accept(error);
    }

    public static void l(SmaatoSdkRepository repository, List<?> list) {
        repository.loaded = list;
    }
}
