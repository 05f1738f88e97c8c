package com.norsalix.art.model

/** How far the user has painted a picture. */
enum class ExecuteStatus {
    None, Processing, Done
}
