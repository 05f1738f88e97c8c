package com.ixvonix.lib

/** Another app that a card promotes, as the server sends it (Gson): its store link, preview and texts. */
class AppBrief(
    val name: String? = null,
    val title: String? = null,
    val preview: String? = null,
    val gpUrl: String? = null,
    val description: String? = null,
    val brief: String? = null,
    val downloadNum: Int = 0
)
