// Stand-in for the Smaato SDK (ad service, not rebuilt): a banner ad.
package com.smaato.sdk.banner.widget;

public final class BannerView {
}
