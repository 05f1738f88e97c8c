/*
 * Supplies the app configuration; implementations must not return null.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public interface ConfigProvider {
    @NonNull
    AppConfig getConfig();
}
