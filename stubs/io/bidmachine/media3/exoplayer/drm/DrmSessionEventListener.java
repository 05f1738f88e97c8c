// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): (media3 fork) told of DRM session events, through a dispatcher.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    default void onDrmKeysRemoved() {
    }

    final class EventDispatcher {
        private final DrmSessionEventListener listener;

        public EventDispatcher(DrmSessionEventListener listener) {
            this.listener = listener;
        }

        public void drmKeysRemoved() {
            listener.onDrmKeysRemoved();
        }
    }
}
