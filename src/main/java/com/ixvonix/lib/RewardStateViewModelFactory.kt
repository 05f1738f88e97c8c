package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/** Makes the theme reward state model of a screen. */
class RewardStateViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
