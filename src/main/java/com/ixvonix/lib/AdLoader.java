package com.ixvonix.lib;

/** Loading and showing of rewarded ads by a {@link RewardedAdHelper}. */
public final class AdLoader {
    private AdLoader() {
    }

    /** Told how a rewarded ad loads and shows. */
    public abstract static class Listener {
        public void onLoaded(Object ad) {
        }

        public void onLoadFailed(String message) {
        }

        public void onRewarded() {
        }

        public void onShowFailed(int code, String message) {
        }
    }
}
