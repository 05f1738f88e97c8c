package com.ixvonix.lib

/** The apps the library's app cards promote, as the last card list brought them. */
object TaskBriefRepository {
    @Volatile
    var briefs: List<AppBrief> = emptyList()

    /** The app a card names, or null when the card list brought none of that name. */
    fun findBrief(name: String): AppBrief? = briefs.firstOrNull { it.name == name }
}
