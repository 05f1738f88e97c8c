package com.ixvonix.lib

/** Whether the user is in the consent region (EU and EEA countries, and the UK). */
object RegionConfig {
    var inRegion = false
    val countries = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU",
        "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"
    )
}
