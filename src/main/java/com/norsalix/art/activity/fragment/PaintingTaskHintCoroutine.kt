/*
 * Sets canShowHint to true unless hints should be skipped. It never sets it to false.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.NetworkUtils

fun paintingTaskHintCoroutine(f: PaintingTaskListFragment) {
    if (!NetworkUtils.shouldSkipHint()) {
        f.canShowHint.value = true
    }
}
