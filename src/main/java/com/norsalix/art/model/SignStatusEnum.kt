package com.norsalix.art.model

/** The state of a check-in day: signed already, open to sign today, or not yet. */
enum class SignStatusEnum(val value: Int) {
    SIGN_STATUS_DISABLE(0),
    SIGN_STATUS_ENABLED(1),
    SIGN_STATUS_SIGNED(2)
}
