package com.ixvonix.lib

/** A badge the user has earned: its event's key and the badge picture. */
class BadgeData(val key: String, val url: String?)
