package com.ixvonix.lib

/** One place an ad may be shown from, as remote config names it. */
class AdLocation(val name: String)
