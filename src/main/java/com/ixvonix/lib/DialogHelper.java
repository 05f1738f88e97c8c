package com.ixvonix.lib;

/** Dialog plumbing shared by the pages. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Told when a dialog the page opened has its result. */
    public abstract static class Callback {
        public abstract void onResult();
    }
}
