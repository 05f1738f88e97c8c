package com.ixvonix.lib;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Turns a library's component registrar into the list of its components.
 */
public interface RegistrarProcessor {
    List toComponents(ComponentRegistrar componentRegistrar);
}
