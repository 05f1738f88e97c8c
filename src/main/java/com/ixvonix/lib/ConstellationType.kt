package com.ixvonix.lib

/** The twelve constellations of the gacha, in the order of their pictures and views. */
enum class ConstellationType {
    ARIES, TAURUS, GEMINI, CANCER, LEO, VIRGO, LIBRA, SCORPIO, SAGITTARIUS, CAPRICORN, AQUARIUS, PISCES
}
