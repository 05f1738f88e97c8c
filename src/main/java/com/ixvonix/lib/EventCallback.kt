package com.ixvonix.lib

/** The app's event callback. */
object EventCallback
