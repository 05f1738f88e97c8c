package com.norsalix.art.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens: notes when the app goes to the background. */
open class BaseActivity : AppCompatActivity() {
    override fun onStop() {
        super.onStop()
        backgroundTimestamp = System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var backgroundTimestamp = 0L

        /** Set when a screen starts after more than 3 s in the background. */
        @JvmField
        var returnedFromBackground = false
    }
}
