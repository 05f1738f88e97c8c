package com.ixvonix.lib

/** The preference files that hold a feature's values apart from the app's default preferences. */
enum class PrefGroup(val fileName: String) {
    CARD_TEMPLATE_EVENTS("card_template_events");

    fun preferences(context: android.content.Context): android.content.SharedPreferences =
        context.applicationContext.getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE)
}
