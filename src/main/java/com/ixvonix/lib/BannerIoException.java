/*
 * An IOException subtype that carries only a message, with no cause.
 */
package com.ixvonix.lib;

import java.io.IOException;

public class BannerIoException extends IOException {

    public BannerIoException(String message) {
        super(message);
    }
}
