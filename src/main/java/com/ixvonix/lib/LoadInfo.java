package com.ixvonix.lib;

/**
 * Names one load, such as the request for the server's shop data, for the states it goes through.
 */
public final class LoadInfo {
}
