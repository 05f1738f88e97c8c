package com.ixvonix.lib;

/**
 * Base of the keys under which loaded results are cached.
 */
public abstract class CacheKeyBase {
}
