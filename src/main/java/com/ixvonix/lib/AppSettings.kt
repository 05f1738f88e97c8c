package com.ixvonix.lib

import android.content.Context

/** Settings the app reads at run time. */
class AppSettings(context: Context)
