/*
 * Tells whether another app is installed by asking the package manager for its package info.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.pm.PackageManager

/** Other apps on the device. */
object AppUtils {
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        // A null package name counts as not installed.
        if (packageName == null) return false
        return try {
            // The returned info is unused; only whether this lookup throws NameNotFoundException
            // decides the answer.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
