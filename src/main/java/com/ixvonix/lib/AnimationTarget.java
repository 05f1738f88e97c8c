package com.ixvonix.lib;

/**
 * Receives each value of a running float animation.
 */
public interface AnimationTarget {
    void onAnimatedValue(Float value);
}
