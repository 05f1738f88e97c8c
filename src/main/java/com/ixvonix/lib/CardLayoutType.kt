package com.ixvonix.lib

/** The shapes a card of the card bar can take: the server's `oriLayout` and its share of the bar's width. */
enum class CardLayoutType(val oriLayout: Int, val weight: Float) {
    Square(1, 1f),
    Wide(2, 2f)
}
