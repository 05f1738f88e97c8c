package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The app-wide model a screen may hold; it keeps the application. */
class AppViewModel(application: Application) : AndroidViewModel(application)
