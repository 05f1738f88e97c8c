// Stand-in for the Smaato SDK (ad service, not rebuilt; obfuscated member name kept): hands a banner to whoever waits for it.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerViewModel {
    public static void j(Consumer<BannerView> consumer, BannerView banner) {
        consumer.accept(banner);
    }
}
