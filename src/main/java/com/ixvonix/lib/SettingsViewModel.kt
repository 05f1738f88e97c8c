package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/** The settings screen's model, kept across configuration changes; it holds no state yet. */
class SettingsViewModel : ViewModel()
