/*
 * Reads the installed build's version code from the package manager.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed build's version code. */
object AppVersionUtils {
    /**
     * PackageInfoCompat gives the long code on both old and new platform levels.
     */
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
