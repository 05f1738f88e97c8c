package com.norsalix.art.tasklist

/** The library's lists, by the category key the server knows them under. */
object LibraryTaskData {
    const val ALL = "all"
    const val BONUS = "bonus"
    const val collectListTag = "collect"
}
