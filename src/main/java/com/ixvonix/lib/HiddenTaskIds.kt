package com.ixvonix.lib

/** Pictures the user has hidden from the lists, kept in prefs. */
object HiddenTaskIds {
    val ids: Set<String> get() = PrefUtils.getPreferences().getStringSet("prefHiddenTaskIds", emptySet())!!
}
