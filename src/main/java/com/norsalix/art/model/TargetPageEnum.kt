package com.norsalix.art.model

/** The page a daily task sends the user to, as the task list config gives it. */
enum class TargetPageEnum(val value: Int) {
    TARGET_PAGE_RECOMMEND(1)
}
