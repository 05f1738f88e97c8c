package com.ixvonix.lib;

/**
 * The request a cached result came from; a key matches only the same request object.
 */
public final class RequestSource {
}
