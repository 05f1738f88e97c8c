package com.ixvonix.lib

/** What a local push is about: a painting in progress, or a picture of the day. */
sealed class NotificationMode

object InProgressMode : NotificationMode()

object PictureMode : NotificationMode()
