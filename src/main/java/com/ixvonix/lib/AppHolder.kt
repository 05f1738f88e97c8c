package com.ixvonix.lib

import android.app.Application

/** The running Application, set first thing in its onCreate. */
object AppHolder {
    lateinit var application: Application
}
