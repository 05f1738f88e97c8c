package com.norsalix.art.model

/** How a card opens its theme: Direct starts the theme screen at once. */
enum class GoToThemeIntentType {
    Direct
}
