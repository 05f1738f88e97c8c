package com.norsalix.art.activity

/** The developer screen's state holder; made on first use, it keeps the screen. */
class DeveloperViewModel(val activity: DeveloperActivity)
