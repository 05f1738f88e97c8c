package com.ixvonix.lib;

import java.util.List;

/**
 * Told of a list of downloads.
 */
public interface DownloadListFunc {
    void call(List downloads);
}
