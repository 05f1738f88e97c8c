package com.norsalix.art.tasklist

/** A badge picture: an animated GIF, a still image, or neither (the default badge). */
class BadgeImageData(val gifUrl: String? = null, val imageUrl: String? = null)
