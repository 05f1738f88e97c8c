package com.ixvonix.lib

/** The search hot words, kept in prefs between starts; making one loads the kept words. */
class HotWordsManager {
    init {
        hotWords = PrefUtils.getPreferences().getString("prefHotWords", null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()
    }

    companion object {
        var hotWords: List<String> = emptyList()

        fun save(words: List<String>) {
            hotWords = words
            PrefUtils.getPreferences().edit().putString("prefHotWords", words.joinToString(",")).apply()
        }
    }
}
