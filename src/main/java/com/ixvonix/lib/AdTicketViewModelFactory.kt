package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/** Makes the ad-ticket model of a screen. */
class AdTicketViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
