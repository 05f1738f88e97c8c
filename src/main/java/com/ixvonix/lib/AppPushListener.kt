package com.ixvonix.lib

/** The app's listener for push events. */
class AppPushListener
