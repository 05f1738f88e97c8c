package com.ixvonix.lib

/** Lists of pictures. */
object PagedListUtils {
    /** The items of the (paged) list that hold, in order; pages not loaded yet count as nulls. */
    fun <T> filter(list: List<T>, predicate: (T) -> Boolean): List<T> = list.filter(predicate)
}
