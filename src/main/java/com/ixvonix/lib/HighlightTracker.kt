package com.ixvonix.lib

/**
 * Remembers whether the last store screen opened with a plan to highlight.
 */
class HighlightTracker {
    companion object {
        var highlighted = false
            private set

        /** The screen was opened without a plan to highlight. */
        fun onNoHighlight() {
            highlighted = false
        }
    }
}
