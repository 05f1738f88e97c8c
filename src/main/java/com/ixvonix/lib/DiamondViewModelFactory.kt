package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/** Makes the diamond model of a screen. */
class DiamondViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
