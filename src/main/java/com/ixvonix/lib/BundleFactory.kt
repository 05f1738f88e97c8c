package com.ixvonix.lib

import android.os.Bundle

/** Analytics parameters: a bundle of one string. */
object BundleFactory {
    @JvmStatic
    fun of(key: String, value: String?) = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun create(key: String, value: String?) = of(key, value)

    @JvmStatic
    fun createBundle(key: String, value: String?) = of(key, value)
}
