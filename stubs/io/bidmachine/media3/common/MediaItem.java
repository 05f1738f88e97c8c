// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) a media item's DRM and subtitle settings, restored from a Bundle.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class MediaItem {
    public static final class DrmConfiguration implements Bundleable {
        public final Bundle bundle;

        private DrmConfiguration(Bundle bundle) {
            this.bundle = bundle;
        }

        public static DrmConfiguration a(Bundle bundle) {
            return new DrmConfiguration(bundle);
        }
    }

    public static final class SubtitleConfiguration implements Bundleable {
        public final Bundle bundle;

        private SubtitleConfiguration(Bundle bundle) {
            this.bundle = bundle;
        }

        public static SubtitleConfiguration a(Bundle bundle) {
            return new SubtitleConfiguration(bundle);
        }
    }
}
