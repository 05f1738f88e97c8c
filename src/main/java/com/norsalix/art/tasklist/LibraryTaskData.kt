package com.norsalix.art.tasklist

/** The library's lists, by the category key the server knows them under. */
object LibraryTaskData {
    const val ALL = "all"
    const val BONUS = "bonus"
    /** The bonus list is the collect list: its rows carry the bonus tag under the bonus banner. */
    const val collectListTag = BONUS
}
