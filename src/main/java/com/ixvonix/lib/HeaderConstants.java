package com.ixvonix.lib;

import java.util.List;

import io.ktor.http.HttpHeaders;

/**
 * HTTP header constants: the names of the headers that a request may not set by hand.
 */
public final class HeaderConstants {

    public static final List<String> names = HttpHeaders.INSTANCE.getUnsafeHeadersList();
}
