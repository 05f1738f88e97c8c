package com.ixvonix.lib

/** The content of a local push: the picture shown with it, if any. */
class NotificationInfo(val imageUrl: String?)
